/*
 * Adds up elapsed wall-clock milliseconds over start/pause cycles: start stamps the time, pause
 * adds the span since that stamp to totalTime, and getTotalTime pauses first so a running span
 * counts.
 */
package com.talmedor.app.online.utils;

import android.util.Log;

//本地计时

public class TimerUtils {
    private long startTime=0; // 计时开始
    private long totalTime=0;
    private  boolean isRecording = false; // 是否正在计时

    //开始计时
    public void start()
    {
        if(!isRecording)
        {
            isRecording=true;
            startTime=System.currentTimeMillis();
        }
    }

    //暂停计时
    public void pause()
    {
        if(isRecording)
        {
            isRecording = false;
            // Example: started at 1000 and paused at 4000 adds 3000 ms.
            totalTime=totalTime+System.currentTimeMillis()-startTime;
        }
    }

    //置为初始状态
    public void reSet()
    {
        Log.e("TimerUtils","totaltime-------> (reSet)--> "+totalTime/1000+"秒");
        isRecording = false;
        // startTime is left as is; the next start overwrites it.
        totalTime=0;
    }

    //暂停计时并获取累计时间
    public long getTotalTime()
    {
        if(isRecording)
        {
            pause();
        }
        return totalTime;
    }


}
