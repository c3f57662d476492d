package app.ui.theme

import l4.n0_2

/**
 * Data class, so equals and hashCode cover all eleven fields, fontFamily included.
 */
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
)
