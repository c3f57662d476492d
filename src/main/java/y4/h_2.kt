// Hands on to androidx.compose.ui.unit.Dp; a compares two dp values as Dp does.
package y4

import androidx.compose.ui.unit.Dp

typealias h_2 = Dp

fun Dp.Companion.a(dp: Float, other: Float): Boolean = Dp(dp) == Dp(other)
