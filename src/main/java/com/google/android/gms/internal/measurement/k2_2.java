// Hands on to Compose (Image, Modifier.scale) and androidx.core's Preconditions.
package com.google.android.gms.internal.measurement;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.core.util.Preconditions;

public final class k2_2 {
    private k2_2() {
    }

    /** Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) as compiled. */
    public static void P(Painter painter, String contentDescription, Modifier modifier, Alignment alignment, ContentScale contentScale, float alpha, ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, composer, changed, defaults);
    }

    /** modifier.scale(scaleX, scaleY) */
    public static Modifier q0(float scaleX, float scaleY, Modifier modifier) {
        return ScaleKt.scale(modifier, scaleX, scaleY);
    }

    /** Preconditions.checkArgument: IllegalArgumentException with message unless expression holds. */
    public static void X(String message, boolean expression) {
        Preconditions.checkArgument(expression, message);
    }

    /** Preconditions.checkState: IllegalStateException with message unless expression holds. */
    public static void b0(String message, boolean expression) {
        Preconditions.checkState(expression, message);
    }

    /** Preconditions.checkNotNull: the reference, or NullPointerException with message. */
    public static <T> T a0(T reference, String message) {
        return Preconditions.checkNotNull(reference, message);
    }
}
