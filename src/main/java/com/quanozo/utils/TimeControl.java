/*
 * Throttles actions by integer key: filterOutTime lets a call through only when more than out
 * milliseconds have passed since that key was last recorded, and then records the current time.
 */
package com.quanozo.utils;

import java.util.HashMap;

//时间控制只控制方法的调用频率
public class TimeControl {
    public static int UNZIP= 0;
    public static int RECHARGE = 1;

    private HashMap<Integer,Long> m_times;

    public static TimeControl getInstance(){
        return TimeControlHolder.INSTANCE;
    }
    private static class TimeControlHolder{
        private static TimeControl INSTANCE = new TimeControl();
    }

    public TimeControl(){
        m_times = new HashMap<>();
    }

    // 如果超时，记录当前时间并返回true
    public boolean filterOutTime(int key, long out){
        boolean result = false;
        if(IsOutTime(key, out)){
            result = true;
            addTime(key);
        }
        return result;
    }

    // 记录当前时间
    public void addTime(int key){
        m_times.put(key, System.currentTimeMillis());
    }
    // 是否超时, @Param out 超时的时间1000==1s
    public boolean IsOutTime(int key, long out){
        boolean result = false;
        long nowTime = System.currentTimeMillis();
        long time = 0;
        // A key with no record counts as last seen at time 0, so its first check passes.
        if (m_times.containsKey(key)){
            time = m_times.get(key);
        }
        // The comparison is strictly greater than: with out set to 1000 and a record at 5000, a
        // current time of 6000 gives false and 6001 gives true.
        if (nowTime - time - out > 0){
            result = true;
        }
        return result;
    }
}
