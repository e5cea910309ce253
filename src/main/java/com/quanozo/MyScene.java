/*
 * Holds three strings, a scene, a call and a key, set once in the constructor and only read back
 * afterwards, since there are no setters.
 */
package com.quanozo;

//交给C++的场景
public class MyScene {
    private String m_scene;
    private String m_call;
    private String m_key;

    public MyScene(String scene, String call, String key) {
        m_scene = scene;
        m_call = call;
        m_key = key;
    }

    public String getM_scene() {
        return m_scene;
    }

    public String getM_call() {
        return m_call;
    }

    public String getM_key() {
        return m_key;
    }
}
