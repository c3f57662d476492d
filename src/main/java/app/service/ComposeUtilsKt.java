package app.service;

/** Hands on to the Kotlin standard library (kotlin.ResultKt). */
public final class ComposeUtilsKt {
    private ComposeUtilsKt() {
    }

    /** Rethrows the error of a failed coroutine result; any other value passes. */
    public static void throwIfFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
