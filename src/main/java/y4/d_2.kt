// Hands on to androidx.compose.ui.unit.Density, with dp values as Floats: l0 and w0 turn dp into px (w0 rounded),
// b0 and X turn px into dp.
package y4

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

typealias d_2 = Density

fun Density.l0(dp: Float): Float = Dp(dp).toPx()

fun Density.w0(dp: Float): Int = Dp(dp).roundToPx()

fun Density.b0(px: Float): Float = px.toDp().value

fun Density.X(px: Int): Float = px.toDp().value
