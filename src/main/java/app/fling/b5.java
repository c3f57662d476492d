// Hands on to material3's Text (through material.TextBridge), LocalTextStyle and ProvideTextStyle.
package app.fling;

import androidx.compose.foundation.text.TextAutoSize;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import material.TextBridge;

public final class b5 {
    /**
     * Text falls back to this local when style is left at its default, and ProvideTextStyle below
     * merges into it.
     */
    public static final ProvidableCompositionLocal<TextStyle> a = TextKt.getLocalTextStyle();

    /**
     * No instances are made; every member is static.
     */
    private b5() {
    }

    /**
     * Mirrors Text with autoSize. Colors and sizes arrive as packed longs of Color and TextUnit,
     * and overflow arrives as TextOverflow's int. They are followed by the Composer, two changed
     * masks and a defaults mask whose set bits leave arguments at their defaults.
     */
    public static void d(String text, Modifier modifier, long color, TextAutoSize autoSize, long fontSize, FontStyle fontStyle,
            FontWeight fontWeight, FontFamily fontFamily, long letterSpacing, TextDecoration textDecoration, TextAlign textAlign,
            long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines,
            Function1<? super TextLayoutResult, Unit> onTextLayout, TextStyle style, Composer composer, int changed, int changed1,
            int defaults) {
        TextBridge.text(text, modifier, color, autoSize, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style, composer,
                changed, changed1, defaults);
    }

    /**
     * The raw Function2 cast lets content, whose result type is unknown, stand where
     * ProvideTextStyle expects a Unit-returning lambda. The suppression covers that unchecked
     * conversion.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void a(TextStyle value, Function2<? super Composer, ? super Integer, ?> content, Composer composer, int changed) {
        TextKt.ProvideTextStyle(value, (Function2) content, composer, changed);
    }
}
