package app.chat;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.google.android.gms.internal.measurement.I2_2;

import composition.ComposerImpl;
import composition.LocalKey;

import kotlin.jvm.functions.Function2;

import palette.SubredditFragment;
import palette.ThemeFactory;
import palette.ThemeLocals;

import platform.LocalFlag;

import surfaces.FlingSpec;

import theme.LocalThemeStyle;
import theme.ThemeStyle;

/**
 * Shared composable body that paints the background of the resolved theme through
 * FlingSpec.render.
 */
public final class ChatScreenLambda implements Function2 {
    public static final ChatScreenLambda INSTANCE = new ChatScreenLambda();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        ComposerImpl composerImpl;
        // The body is skipped entirely when the low two flag bits equal 2 and the composer reports
        // that it is skipping.
        if ((((Number) object2).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            FlingSpec flingSpec = FlingSpec.INSTANCE;
            LocalKey themeKey = ThemeLocals.KEY;
            ComposerImpl runtimeComposer = (ComposerImpl) composer;
            // A theme provided under ThemeLocals.KEY wins. Otherwise one is built by the factory
            // from the ThemeStyle local.
            SubredditFragment subreddit = (SubredditFragment) runtimeComposer.consume(themeKey);
            if (subreddit == null) {
                ThemeFactory themeFactory = (ThemeFactory) runtimeComposer.consume(ThemeLocals.LOCAL_FACTORY);
                ThemeStyle themeStyle = (ThemeStyle) runtimeComposer.consume(LocalThemeStyle.KEY);
                // With no style provided, STANDARD is used when LocalFlag is true. Otherwise the
                // second check picks LIGHTS_OUT or STANDARD.
                if (themeStyle == null) {
                    runtimeComposer.startReplaceableGroup(1295570122);
                    boolean flag = (Boolean) runtimeComposer.consume(LocalFlag.KEY);
                    runtimeComposer.endReplaceableGroup(false);
                    if (flag) {
                        themeStyle = ThemeStyle.STANDARD;
                    } else if (I2_2.D(runtimeComposer, 1295571704, runtimeComposer, false)) {
                        themeStyle = ThemeStyle.LIGHTS_OUT;
                    } else {
                        themeStyle = ThemeStyle.STANDARD;
                    }
                }
                subreddit = themeFactory.create(themeStyle, runtimeComposer);
            }
            flingSpec.render(null, 0.0F, 0.0F, null, subreddit.background, composer, 196608, 15);
        }
        return Unit.INSTANCE;
    }
}
