/*
 * Two values built with factories that return null, and a FontWeight.Companion extension that
 * returns H_2.F0.
 */
package app.ui.theme

import o3.D_2
import o3.Z_2
import o3.t1_2
import p4.F0
import p4.H_2

val LocalHorizonDefault = D_2(Z_2.A0) { null }
val LocalHorizonProvider = t1_2 { null }

fun androidx.compose.ui.text.font.FontWeight.Companion.defaultFontWeight(): H_2 = H_2.F0
