/*
 * Resolves the theme values that composables read. Colours and typography come from a provided
 * local first, else from the provided factory for the theme style in force. Shapes are always the
 * fixed defaults.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Shape
import theme.Radii

/** The rounding of the app's shapes. */
class HorizonShapes(val small: Shape, val medium: Shape, val large: Shape) {
    /**
     * Every named shape is the medium one, so changing medium reshapes all six.
     */
    val card: Shape get() = medium
    val chart: Shape get() = medium
    val input: Shape get() = medium
    val codeBlock: Shape get() = medium
    val cornerShape: Shape get() = medium
    val clipShape: Shape get() = medium
}

/** The app's theme as read in the composition: the provided values, else those of the theme in force. */
object AppTheme {
    /**
     * Built once, from the radii in theme.Radii.
     */
    private val defaultShapes =
        HorizonShapes(RoundedCornerShape(Radii.small), RoundedCornerShape(Radii.medium), RoundedCornerShape(Radii.large))

    val colors: HorizonColors
        @Composable get() = colors(currentComposer)

    /**
     * This is the same lookup as colors, so charts get the theme's own colours.
     */
    val chartColors: HorizonColors
        @Composable get() = colors(currentComposer)

    val typography: HorizonTypography
        @Composable get() = typography(currentComposer)

    val shapes: HorizonShapes
        @Composable get() = shapes(currentComposer)

    /**
     * A provided colours object wins. Otherwise the factory local, which defaults to the shared
     * factory, builds the colours for currentThemeStyle.
     */
    fun colors(composer: Composer): HorizonColors =
        composer.consume(LocalHorizonColors)
            ?: composer.consume(LocalHorizonColorsFactory).create(currentThemeStyle(composer))

    fun typography(composer: Composer): HorizonTypography =
        composer.consume(LocalHorizonTypography)
            ?: composer.consume(LocalHorizonTypographyFactory).create(currentThemeStyle(composer))

    /**
     * The composer is not read, so no provided value can change the shapes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun shapes(composer: Composer): HorizonShapes = defaultShapes

    /** The string resource [id] in the composition's resources. */
    fun string(composer: Composer, id: Int): String = y7.v_2.I(composer, id)
}
