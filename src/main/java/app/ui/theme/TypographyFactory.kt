/*
 * Builds a HorizonTypography for a ThemeStyle and publishes it through composition locals. The
 * base create takes its text colours from HorizonColorsFactory's colours for the same mode, so the
 * text styles match the colour set they were built with. LocalHorizonTypographyFactory defaults to
 * the Default companion, and the HorizonLocals fields are the same two local objects, exposed for
 * Java callers.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import theme.ThemeStyle

/** Builds the text styles of a theme, coloured with that theme's colours. */
open class TypographyFactory {
    /**
     * Open, so a subclass provided through LocalHorizonTypographyFactory can change the styles;
     * the Composer overloads call this, so they follow any override.
     */
    open fun create(mode: ThemeStyle): HorizonTypography {
        val colors = HorizonColorsFactory.create(mode)
        fun style(size: TextUnit, weight: FontWeight, color: Color) =
            TextStyle(color = color, fontSize = size, fontWeight = weight, fontFamily = FontFamily.Default)
        // Every style uses the default font family; only size, weight and colour differ. Titles
        // are bold, from 28 down to 17 sp; headlines are semibold, and body is normal, all in the
        // foreground colour. Subtexts run from 14 to 12 sp in the muted colour.
        return HorizonTypography(
            fontFamily = FontFamily.Default,
            title1 = style(28.sp, FontWeight.Bold, colors.foreground),
            title2 = style(24.sp, FontWeight.Bold, colors.foreground),
            title3 = style(20.sp, FontWeight.Bold, colors.foreground),
            title4 = style(17.sp, FontWeight.Bold, colors.foreground),
            headline1 = style(17.sp, FontWeight.SemiBold, colors.foreground),
            headline2 = style(15.sp, FontWeight.SemiBold, colors.foreground),
            body = style(15.sp, FontWeight.Normal, colors.foreground),
            subtext1 = style(14.sp, FontWeight.Normal, colors.mutedForeground),
            subtext2 = style(13.sp, FontWeight.Normal, colors.mutedForeground),
            subtext3 = style(12.sp, FontWeight.Normal, colors.mutedForeground),
        )
    }

    /**
     * Both Composer overloads return create(mode) for callers that pass a Composer.
     */
    fun create(mode: ThemeStyle, composer: Composer): HorizonTypography = create(mode)

    fun a(mode: ThemeStyle, composer: Composer): HorizonTypography = create(mode)

    /**
     * The companion is itself a TypographyFactory, so the class name serves as the default
     * instance, as the local's default below shows.
     */
    companion object Default : TypographyFactory()
}

/** Text styles provided for a subtree; null where the theme's own styles hold. */
val LocalHorizonTypography: ProvidableCompositionLocal<HorizonTypography?> = staticCompositionLocalOf { null }

/**
 * Static local: providing a different factory recomposes the whole providing subtree, because
 * readers are not tracked one by one.
 */
val LocalHorizonTypographyFactory: ProvidableCompositionLocal<TypographyFactory> =
    staticCompositionLocalOf { TypographyFactory }

object HorizonLocals {
    @JvmField
    val typography: ProvidableCompositionLocal<HorizonTypography?> = LocalHorizonTypography

    @JvmField
    val typographyFactory: ProvidableCompositionLocal<TypographyFactory> = LocalHorizonTypographyFactory
}
