/*
 * Declares an empty type with no fields, constructors or methods of its own.
 */
package com.quanozo.messageevent;

public class HttpData_RegisterGive {
}
