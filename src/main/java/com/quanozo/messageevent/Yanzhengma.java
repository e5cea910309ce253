/*
 * HttpTask.send builds this from the reply with Gson, which fills the private fields by reflection
 * and leaves data null when the reply has none.
 */
package com.quanozo.messageevent;

//验证码接口的返回 {"status":1,"data":{"num":"123456"}}
public class Yanzhengma {
    private int status;
    private Data data;

    public int getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
