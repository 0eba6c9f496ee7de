/*
 * Holds one single-thread executor as executor, so tasks submitted to it run one at a time, in the
 * order they were submitted.
 */
package app.ccs;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    public final Executor executor;

    public TaskExecutor() {
        ExecutorService service = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        new Handler(Looper.getMainLooper());
        this.executor = service;
    }
}
