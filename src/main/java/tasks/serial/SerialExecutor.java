/*
 * Runs work on a wrapped ExecutorService. enqueue chains each runnable's continuation onto the
 * previous tail task so that each step starts after the one before, while execute hands commands
 * straight to the service.
 */
package tasks.serial;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.service.ComposeUtilsKt;
import app.ui.compose.ImagineSocketListener;

import com.google.android.gms.tasks.Task;

public final class SerialExecutor implements Executor {
    public final ExecutorService executor;
    public final Object lock;
    public Task tail;

    public SerialExecutor(ExecutorService executorService) {
        this.executor = executorService;
        this.lock = new Object();
        // The chain starts from an already completed task, so the first enqueue has a task to
        // continue from.
        this.tail = ComposeUtilsKt.completedTask(null);
    }

    public final Task enqueue(java.lang.Runnable runnable) {
        // Reading and replacing the tail under one lock keeps two callers from continuing from the
        // same tail.
        synchronized (this.lock) {
            return this.tail = this.tail.continueWith(this.executor, new ImagineSocketListener(8, runnable));
        }
    }

    @Override // java.util.concurrent.Executor
    public final void execute(java.lang.Runnable command) {
        this.executor.execute(command);
    }
}
