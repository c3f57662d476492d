package app.service;

/** Hands on to the Kotlin standard library (kotlin.ResultKt) and com.google.android.gms.tasks.Tasks. */
public final class ComposeUtilsKt {
    private ComposeUtilsKt() {
    }

    /** Rethrows the error of a failed coroutine result; any other value passes. */
    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    /** A task already completed with value. */
    public static <T> com.google.android.gms.tasks.Task<T> completedTask(T value) {
        return com.google.android.gms.tasks.Tasks.forResult(value);
    }
}
