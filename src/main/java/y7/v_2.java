// Hands on to Compose's stringResource and to the app theme's colours and text styles (app.ui.theme.AppTheme).
package y7;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import app.ui.theme.AppTheme;

public final class v_2 {
    private v_2() {
    }

    public static String I(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** The colours of the theme in force. */
    public static ColorTokens q(Composer composer) {
        return new ColorTokens(AppTheme.INSTANCE.colors(composer));
    }

    /** The text styles of the theme in force. */
    public static TextTokens v(Composer composer) {
        return new TextTokens(AppTheme.INSTANCE.typography(composer));
    }
}
