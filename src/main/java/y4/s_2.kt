// Hands on to androidx.compose.ui.unit.IntSize; a is its packed value, b compares two packed sizes.
package y4

import androidx.compose.ui.unit.IntSize

typealias s_2 = IntSize

val IntSize.a: Long get() = packedValue

fun IntSize.Companion.b(size: Long, other: Long): Boolean = size == other
