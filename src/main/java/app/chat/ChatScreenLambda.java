/*
 * Resolves a HorizonColors value and passes its getBackground() to FlingSpec.render.
 * ThemeLocals.KEY is read first; only when it yields null are a HorizonColorsFactory and a
 * ThemeStyle read from their locals. A missing ThemeStyle falls back through LocalFlag and one
 * further check before the factory builds the colours. INSTANCE is the stateless body that
 * ChatLambdaHolder wraps.
 */
package app.chat;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.google.android.gms.internal.measurement.I2_2;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.jvm.functions.Function2;

import app.ui.theme.HorizonColors;
import app.ui.theme.HorizonColorsFactory;
import palette.ThemeLocals;

import platform.LocalFlag;

import surfaces.FlingSpec;

import theme.LocalThemeStyle;
import theme.ThemeStyle;

/**
 * Shared composable body that draws the bottom sheet's drag handle (FlingSpec.render) in the
 * background colour of the resolved theme.
 */
public final class ChatScreenLambda implements Function2 {
    public static final ChatScreenLambda INSTANCE = new ChatScreenLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer composerImpl;
        // The body is skipped only when the low two bits of the second argument equal 2 and the
        // composer reports skipping; 6 & 3 = 2 may skip, while 3 or 0 always runs.
        if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            FlingSpec flingSpec = FlingSpec.INSTANCE;
            ProvidableCompositionLocal themeKey = ThemeLocals.KEY;
            Composer runtimeComposer = composer;
            HorizonColors subreddit = (HorizonColors) runtimeComposer.consume(themeKey);
            if (subreddit == null) {
                HorizonColorsFactory themeFactory = (HorizonColorsFactory) runtimeComposer.consume(ThemeLocals.LOCAL_FACTORY);
                ThemeStyle themeStyle = (ThemeStyle) runtimeComposer.consume(LocalThemeStyle.KEY);
                if (themeStyle == null) {
                    // startReplaceableGroup must stay paired with endReplaceableGroup so the group
                    // structure matches whether or not this branch runs.
                    runtimeComposer.startReplaceableGroup(1295570122);
                    // LocalFlag.KEY must hold a non-null Boolean, since the value is unboxed; true
                    // selects STANDARD without the further check.
                    boolean flag = (Boolean) runtimeComposer.consume(LocalFlag.KEY);
                    runtimeComposer.endReplaceableGroup();
                    if (flag) {
                        themeStyle = ThemeStyle.STANDARD;
                    } else if (I2_2.D(runtimeComposer, 1295571704, runtimeComposer, false)) {
                        themeStyle = ThemeStyle.LIGHTS_OUT;
                    } else {
                        themeStyle = ThemeStyle.STANDARD;
                    }
                }
                // The built colours are not written back to any local, so this lookup repeats on
                // every composition where ThemeLocals.KEY is null.
                subreddit = themeFactory.create(themeStyle, runtimeComposer);
            }
            flingSpec.render(null, 0.0F, 0.0F, null, subreddit.getBackground(), composer, 196608, 15);
        }
        return Unit.INSTANCE;
    }
}
