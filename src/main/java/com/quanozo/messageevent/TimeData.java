/*
 * Process-wide singleton with a running flag and a seconds count, both volatile so every thread
 * reads the latest write.
 */
package com.quanozo.messageevent;

//验证码倒计时
public class TimeData {
    private static final TimeData INSTANCE = new TimeData();

    private volatile boolean run;
    private volatile int time;

    public static TimeData getInstance() {
        return INSTANCE;
    }

    public boolean isRun() {
        return run;
    }

    public void setRun(boolean run) {
        this.run = run;
    }

    public int getTime() {
        return time;
    }

    //记录剩余秒数，返回倒计时消息
    public MessageEvent setTime(int time) {
        this.time = time;
        // The returned event has a fixed name and no payload, so a receiver must call getTime for
        // the count.
        return new MessageEvent("201705262030");
    }
}
