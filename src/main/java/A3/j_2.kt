// Hands on to androidx.compose.ui.Alignment.Vertical; a aligns a size in the space given.
package A3

import androidx.compose.ui.Alignment

typealias j_2 = Alignment.Vertical

fun Alignment.Vertical.a(size: Int, space: Int): Int = align(size, space)
