/*
 * Gives the theme's composition locals, its default theme and a few theme readings more names, so
 * that code in other packages shares one set of keys. Every ThemeStyle local named here is
 * LocalThemeStyle.KEY, and the typography locals are the ones declared beside TypographyFactory. A
 * value provided under any one name is therefore seen under all the others. Fields marked
 * @JvmField are read once, when their object initialises; the top-level vals are getters that read
 * their target on each access.
 */
package app.ui.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias ThemeVariant = ThemeStyle

typealias ColorValue = ThemeStyle

object ThemeLocals {
    @JvmField
    val colorValue: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

object ThemeVariantLocals {
    @JvmField
    val LocalThemeVariant: ProvidableCompositionLocal<ThemeStyle?> = LocalThemeStyle.KEY
}

object TypographyLocals {
    @JvmField
    val LocalTypography: ProvidableCompositionLocal<HorizonTypography?> = LocalHorizonTypography

    @JvmField
    val LocalTypographyFactory: ProvidableCompositionLocal<TypographyFactory> = LocalHorizonTypographyFactory
}

val LocalAppStyle: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

val LocalDesignConfig: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

val LocalDesignTypography: ProvidableCompositionLocal<HorizonTypography?> get() = LocalHorizonTypography

val LocalDesignTypographyFactory: ProvidableCompositionLocal<TypographyFactory> get() = LocalHorizonTypographyFactory

val LocalAppColorScheme: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory

/**
 * This and defaultDesignConfig both give defaultHorizonThemeConfig(), read within the current
 * composition.
 */
@Composable
fun defaultAppStyle(): ThemeStyle = defaultHorizonThemeConfig()

@Composable
fun defaultDesignConfig(): ThemeStyle = defaultHorizonThemeConfig()

typealias AppTypography = HorizonTypography

/** Whether the theme in force is a dark one. */
@Composable
fun isAppInDarkTheme(): Boolean = ThemeStyle.isDark(currentComposer)

/**
 * The outline colour of AppTheme.colors; it can only be read from a composable.
 */
@Composable
fun inputBorderColor(): Color = AppTheme.colors.outline

/** The height of the navigation bar under the content. */
@Composable
fun navigationBarBottomPadding(): Dp = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
