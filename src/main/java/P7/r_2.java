// Hands on to coil3.compose's SubcomposeAsyncImageContent.
package P7;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import coil3.compose.SubcomposeAsyncImageKt;
import coil3.compose.SubcomposeAsyncImageScope;

/**
 * Only a static forwarder lives here, and the private constructor keeps the class from being
 * instantiated.
 */
public final class r_2 {
    private r_2() {
    }

    /** SubcomposeAsyncImageContent with every parameter at its default (the callers pass only placeholders). */
    public static void f(SubcomposeAsyncImageScope scope, Modifier modifier, Painter painter, String contentDescription,
            Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, boolean clipToBounds,
            Composer composer, int changed) {
        // The mask 0xff has one bit set for each of the eight parameters after scope. The library
        // therefore ignores the values passed for modifier through clipToBounds and uses its own
        // defaults instead.
        SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(scope, modifier, painter, contentDescription, alignment,
                contentScale, alpha, colorFilter, clipToBounds, composer, changed, 0xff);
    }
}
