// Hands on to Compose (FontFamily, Modifier.alpha, TextStyle defaults) and Decompose (childContext);
// w() gives the app's graph.
package com.google.android.gms.internal.measurement;

import android.graphics.Typeface;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.TextStyleKt;
import androidx.compose.ui.text.font.AndroidTypeface_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.unit.LayoutDirection;

import com.arkivanov.decompose.ComponentContext;
import com.arkivanov.decompose.ComponentContextExtKt;

public final class H1_2 {
    private H1_2() {
    }

    /** FontFamily(typeface) */
    public static FontFamily a(Typeface typeface) {
        return AndroidTypeface_androidKt.FontFamily(typeface);
    }

    /** modifier.alpha(alpha) */
    public static Modifier d(Modifier modifier, float alpha) {
        return AlphaKt.alpha(modifier, alpha);
    }

    /** resolveDefaults(style, direction): the style with every unset attribute filled in. */
    public static TextStyle x(TextStyle style, LayoutDirection direction) {
        return TextStyleKt.resolveDefaults(style, direction);
    }

    /** The app's graph (its entry point for code outside the graph). */
    public static Object w() {
        return di.AppComponent.Companion.getCurrent();
    }

    /** context.childContext(key): a child context with the parent's lifecycle. */
    public static ComponentContext l(ComponentContext context, String key) {
        return ComponentContextExtKt.childContext(context, key, null);
    }
}
