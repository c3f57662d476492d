// Hands on to androidx.compose.ui.unit.IntOffset; a is its packed value, b compares two packed offsets.
package y4

import androidx.compose.ui.unit.IntOffset

typealias o_2 = IntOffset

val IntOffset.a: Long get() = packedValue

fun IntOffset.Companion.b(offset: Long, other: Long): Boolean = offset == other
