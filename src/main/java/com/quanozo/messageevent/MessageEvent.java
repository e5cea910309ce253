/*
 * Carries a single name string, set once in the constructor, and events differ only by that name.
 */
package com.quanozo.messageevent;

//EventBus消息，按名字区分
public class MessageEvent {
    private String messageName;

    public MessageEvent(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageName() {
        return messageName;
    }
}
