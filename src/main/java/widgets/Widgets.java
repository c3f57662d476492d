// Hands on to the Kotlin standard library (Result checks in coroutine frames, listOf).
package widgets;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.ArraysKt;

public final class Widgets {
    private Widgets() {
    }

    /** Throws the failure a coroutine frame was resumed with. */
    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static <T> List<T> listOfItems(T[] items) {
        return ArraysKt.asList(items);
    }
}
