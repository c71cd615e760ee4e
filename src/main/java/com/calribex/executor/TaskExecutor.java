/*
 * Runs background work on one process-wide pool of three threads; callers share the single
 * instance and hand it Runnables, which queue while all three threads are busy.
 */
package com.calribex.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台线程池
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ExecutorService pool = Executors.newFixedThreadPool(3);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        pool.execute(runnable);
    }
}
