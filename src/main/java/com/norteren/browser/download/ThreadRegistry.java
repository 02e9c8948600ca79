/*
 * Creates named TimedThreads and keeps a static list of registered ones. The list's own lock
 * guards it, because add and remove can come from different threads.
 */
package com.norteren.browser.download;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the TimedThreads that are running, from their start to their end.
 */
final class ThreadRegistry {
    /**
     * Holds only the threads passed to register and not yet to unregister.
     */
    private static final List threads = new ArrayList();

    /**
     * Only creates and names the thread; it is not added to the list here.
     */
    static Thread newThread(Runnable r, String name) {
        TimedThread thread = new TimedThread(r);
        thread.setName(name);
        return thread;
    }

    static void register(TimedThread thread) {
        synchronized (threads) {
            threads.add(thread);
        }
    }

    static void unregister(TimedThread thread) {
        synchronized (threads) {
            threads.remove(thread);
        }
    }
}
