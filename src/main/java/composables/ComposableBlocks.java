// Hands on to androidx.compose.runtime.internal's rememberComposableLambda.
package composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ComposableBlocks {
    private ComposableBlocks() {
    }

    /**
     * Remembers the lambda at this call site, so a later recomposition gets back the same instance
     * with the new block swapped in.
     */
    public static ComposableLambda block(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
