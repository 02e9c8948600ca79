/*
 * Thread that runs one Runnable while registered in ThreadRegistry, recording its start time
 * first; an Exception from the task is logged with the thread name, and unregister still runs
 * afterwards.
 */
package com.norteren.browser.download;

import android.text.format.Time;
import android.util.Log;

final class TimedThread extends Thread {
    Runnable task;
    Time startTime;
    public TimedThread(Runnable r) {
        super();
        this.task = r;
    }
    
    @Override
    public final void run() {
        ThreadRegistry.register(this);
        startTime = new Time();
        startTime.setToNow();
        try {
            this.task.run();
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("Thread", "Thread<" + super.getName() + "> aborted with Exception: " + e.getLocalizedMessage());
        }
        ThreadRegistry.unregister(this);
    }    
}
