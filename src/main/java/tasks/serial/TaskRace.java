/*
 * Builds one task tied to two input tasks. race registers a single CompletionListener on both
 * inputs; the listener shares the result source, a flag that starts false and the token source,
 * and race returns the result task at once.
 */
package tasks.serial;

import java.util.concurrent.atomic.AtomicBoolean;

import async.PendingTask;
import async.Task;
import async.TaskSource;
import async.TokenSource;

import auth.login.CancelToken;

import exec.SimpleExecutor;

import listeners.CompletionListener;

public abstract class TaskRace {
    public static final SimpleExecutor defaultExecutor;

    public static PendingTask race(Task context, Task completion) {
        TokenSource tokenSource = new TokenSource(0);
        TaskSource raceTask = new TaskSource((CancelToken) tokenSource.token);
        AtomicBoolean completed = new AtomicBoolean(false);
        CompletionListener listener = new CompletionListener(raceTask, completed, tokenSource, 1);
        // Both registrations run on the one SimpleExecutor created in the static initializer.
        SimpleExecutor executor = defaultExecutor;
        context.addListener(executor, listener);
        completion.addListener(executor, listener);
        return raceTask.task;
    }

    static {
        defaultExecutor = new SimpleExecutor(1);
    }
}
