// Hands on to com.google.android.gms.tasks: a Continuation for Task.continueWith.
package app.ui.compose;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/** Kind 8 runs the Runnable once the task before it has finished, whatever its outcome. */
public final class ImagineSocketListener implements Continuation {
    public final int kind;
    public final Object target;

    public ImagineSocketListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        ((Runnable) this.target).run();
        return null;
    }
}
