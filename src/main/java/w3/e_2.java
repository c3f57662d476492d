// Hands on to androidx.compose.runtime.internal's rememberComposableLambda.
package w3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * A holder of static methods only; the private constructor stops anyone making an instance.
 */
public final class e_2 {
    private e_2() {
    }

    /**
     * Remembers the lambda in the current composition under key, always tracked. The composer
     * passed in must be the one composing now.
     */
    public static ComposableLambda e(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
