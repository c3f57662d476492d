/*
 * Reads a string resource, the colours and the shapes from AppTheme for callers that pass the
 * current Composer explicitly.
 */
package app.util3

import androidx.compose.runtime.Composer
import app.ui.theme.AppTheme
import app.ui.theme.HorizonColors
import app.ui.theme.HorizonShapes

object ComposeHelpers {
    fun getString(composer: Composer, id: Int): String = AppTheme.string(composer, id)

    fun themeColors(composer: Composer): HorizonColors = AppTheme.colors(composer)

    fun themeShapes(composer: Composer): HorizonShapes = AppTheme.shapes(composer)
}
