/*
 * Holds ten text styles for one font family, ordered from title1 down to subtext3, with getters
 * that map role names onto those levels.
 */
package app.ui.theme

import l4.n0_2

data class HorizonTypography(
    val fontFamily: p4.u,
    val title1: n0_2,
    val title2: n0_2,
    val title3: n0_2,
    val title4: n0_2,
    val headline1: n0_2,
    val headline2: n0_2,
    val body: n0_2,
    val subtext1: n0_2,
    val subtext2: n0_2,
    val subtext3: n0_2,
) {
    // The styles under the names callers use: titles, subtitles, labels and captions.
    val title: n0_2 get() = title3
    val titleStyle: n0_2 get() = title3
    /**
     * Several aliases read the same level, so changing title3, subtext2 or subtext3 changes two
     * getters at once.
     */
    val subtitleStyle: n0_2 get() = subtext1
    val label: n0_2 get() = subtext2
    val labelStyle: n0_2 get() = subtext2
    val caption: n0_2 get() = subtext3
    val overline: n0_2 get() = subtext3
}
