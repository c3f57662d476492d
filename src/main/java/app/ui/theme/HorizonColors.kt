/*
 * Defines the colour set of each theme and a factory that maps ThemeStyle to it. There are nine
 * base colours, and every other name is a getter over one of them. The light set draws most of its
 * values from Palette, while the dim and dark sets hold their own. The factory builds each set on
 * first use and then returns the same instance. Its companion is the shared default that
 * LocalHorizonColorsFactory provides. The locals let a subtree override the colours or the
 * factory, and AppTheme reads them in that order.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import theme.ThemeStyle

/** The app's colours for one theme. */
class HorizonColors(
    val isLight: Boolean,
    @get:JvmName("getBackground") val background: Color,
    /** Sheets, cards and other raised surfaces. */
    val surface: Color,
    /** Text and icons. */
    val foreground: Color,
    /** Secondary text and icons. */
    val mutedForeground: Color,
    val accent: Color,
    /** Borders and dividers. */
    val outline: Color,
    /** Where media is not loaded yet. */
    val placeholder: Color,
    /** Dims what lies under a dialog or sheet. */
    val scrim: Color,
) {
    /**
     * These getters hold no values of their own. Each reads one base colour, so changing a base
     * colour changes every name mapped to it; codeText, for example, follows foreground.
     */
    val textPrimary: Color get() = foreground
    val primaryColor: Color get() = foreground
    val contentColor: Color get() = foreground
    val onSurface: Color get() = foreground
    val iconTint: Color get() = foreground
    val nameColor: Color get() = foreground
    val textSecondary: Color get() = mutedForeground
    val secondaryText: Color get() = mutedForeground
    val secondary: Color get() = mutedForeground
    val secondaryColor: Color get() = mutedForeground
    val labelText: Color get() = mutedForeground
    val handleColor: Color get() = mutedForeground
    val border: Color get() = outline
    val outlineColor: Color get() = outline
    val cardBorder: Color get() = outline
    val chartBorder: Color get() = outline
    val containerColor: Color get() = surface
    val cardBackground: Color get() = surface
    val optionBackground: Color get() = surface
    val sheetBackground: Color get() = surface
    val menuBackground: Color get() = surface
    val bannerBackground: Color get() = accent
    val primary: Color get() = accent
    val link: Color get() = accent
    val inlineCodeText: Color get() = accent
    val codeText: Color get() = foreground
    val codeBackground: Color get() = surface
    val labelColor: Color get() = accent
    val mediaBackground: Color get() = placeholder
    val chartBackground: Color get() = background
    val chartLoadingBackground: Color get() = placeholder
}

/**
 * A new object on every call; the factory keeps one copy per theme.
 */
fun LightHorizonColors(): HorizonColors = HorizonColors(
    isLight = true,
    background = Color(0xFFF8F7F5),
    surface = Palette.surface,
    foreground = Palette.textPrimary,
    mutedForeground = Palette.textSecondary,
    accent = Palette.accent,
    outline = Palette.border,
    placeholder = Color(0xFFE4E6EA),
    scrim = Color(0x99000000),
)

/**
 * Like the dark set, this uses Palette only for white and the light accent, and holds its other
 * colours itself.
 */
fun DimHorizonColors(): HorizonColors = HorizonColors(
    isLight = false,
    background = Color(0xFF15202B),
    surface = Color(0xFF182430),
    foreground = Palette.white,
    mutedForeground = Color(0xFF8899A6),
    accent = Palette.lightAccent,
    outline = Color(0xFF38444D),
    placeholder = Color(0xFF101922),
    scrim = Color(0xBF15202B),
)

fun DarkHorizonColors(): HorizonColors = HorizonColors(
    isLight = false,
    background = Color(0xFF0A0A0A),
    surface = Color(0xFF15181C),
    foreground = Color(0xFFD9D9D9),
    mutedForeground = Color(0xFF7C838A),
    accent = Palette.lightAccent,
    outline = Color(0xFF25292D),
    placeholder = Color(0xFF292929),
    scrim = Color(0x80000000),
)

/** Builds the colours of a theme; each theme's colours are built once. */
open class HorizonColorsFactory {
    // Each set is built the first time its theme is asked for, and the same object is returned
    // after that. Kotlin's default lazy is synchronized, so concurrent first calls still build
    // only one.
    private val light by lazy { LightHorizonColors() }
    private val dim by lazy { DimHorizonColors() }
    private val dark by lazy { DarkHorizonColors() }

    // The when covers all three styles with no else, so adding a ThemeStyle fails to compile until
    // it is mapped here.
    open fun create(mode: ThemeStyle): HorizonColors = when (mode) {
        ThemeStyle.STANDARD -> light
        ThemeStyle.DIM -> dim
        ThemeStyle.LIGHTS_OUT -> dark
    }

    // Every overload ignores the composer and calls create(mode), so a subclass that overrides
    // create changes all of them.
    fun create(mode: ThemeStyle, composer: Composer): HorizonColors = create(mode)

    fun colorsFor(mode: ThemeStyle): HorizonColors = create(mode)

    fun colorScheme(mode: ThemeStyle): HorizonColors = create(mode)

    fun a(mode: ThemeStyle, composer: Composer): HorizonColors = create(mode)

    fun colorsFor(mode: ThemeStyle, composer: Composer): HorizonColors = create(mode)

    // The companion is itself a factory, so the bare name HorizonColorsFactory used as a value is
    // this one shared instance.
    companion object Default : HorizonColorsFactory()
}

/** Colours provided for a subtree; null where the theme's own colours hold. */
val LocalHorizonColors: ProvidableCompositionLocal<HorizonColors?> = staticCompositionLocalOf { null }

/**
 * Unless a factory is provided, every subtree uses the shared companion and therefore the same
 * cached colour sets.
 */
val LocalHorizonColorsFactory: ProvidableCompositionLocal<HorizonColorsFactory> =
    staticCompositionLocalOf { HorizonColorsFactory }

/**
 * Returns the same local as LocalHorizonColors, so providing either name provides both.
 */
val LocalAppColors: ProvidableCompositionLocal<HorizonColors?> get() = LocalHorizonColors

val LocalAppColorsFactory: ProvidableCompositionLocal<HorizonColorsFactory> get() = LocalHorizonColorsFactory
