/*
 * Decides which ThemeStyle is in force. A provided theme style wins. Without one, previews use
 * STANDARD, and otherwise the system night flag chooses between LIGHTS_OUT and STANDARD. The
 * aliases and locals here all point to the same LocalThemeStyle key.
 */
@file:OptIn(InternalComposeApi::class)

package app.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalInspectionMode
import theme.LocalThemeStyle
import theme.ThemeStyle

typealias ThemeMode = ThemeStyle

/**
 * These getters, like the two below, return the same key object, so a value provided through any
 * of them is seen by all.
 */
val LocalHorizonThemeConfig: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

object ThemeModeLocals {
    val localThemeMode: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY

    val mode: ProvidableCompositionLocal<ThemeStyle?> get() = LocalThemeStyle.KEY
}

/** The theme where none is provided: STANDARD in previews, else LIGHTS_OUT when the system is dark. */
@Composable
fun defaultHorizonThemeConfig(): ThemeStyle = defaultHorizonThemeConfig(currentComposer)

fun defaultHorizonThemeConfig(composer: Composer): ThemeStyle {
    // Inspection mode is checked first, so previews stay STANDARD even on a device in night mode.
    if (composer.consume(LocalInspectionMode)) return ThemeStyle.STANDARD
    // The mask keeps only the night bits of uiMode. For example, NIGHT_YES gives LIGHTS_OUT, while
    // NIGHT_NO or UNDEFINED gives STANDARD; DIM is never the default.
    val nightMode = composer.consume(LocalConfiguration).uiMode and Configuration.UI_MODE_NIGHT_MASK
    return if (nightMode == Configuration.UI_MODE_NIGHT_YES) ThemeStyle.LIGHTS_OUT else ThemeStyle.STANDARD
}

/** The theme in force: the provided one, else [defaultHorizonThemeConfig]. */
fun currentThemeStyle(composer: Composer): ThemeStyle =
    composer.consume(LocalThemeStyle.KEY) ?: defaultHorizonThemeConfig(composer)
