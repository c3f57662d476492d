// Hands on to androidx.compose.material3.MaterialTheme and Compose's stringResource.
package theme;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class ThemeResources {
    /**
     * Private constructor: only the static helpers are meant to be used.
     */
    private ThemeResources() {
    }

    public static String stringResource(Composer composer, int id) {
        // A Java caller of a composable must pass the composer and a changed-flags value itself,
        // here 0.
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    public static Typography typography(Composer composer) {
        // Calls MaterialTheme's composable typography getter directly, supplying the composer and
        // the changed-flags argument by hand.
        return MaterialTheme.INSTANCE.getTypography(composer, 6);
    }
}
