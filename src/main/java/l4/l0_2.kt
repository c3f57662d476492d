// Hands on to androidx.compose.ui.text.TextRange, packed as start in the high 32 bits and end in the low 32:
// g and f read a packed range's min and max, e its length, a whether one contains
// the other and c whether two are equal.
package l4

import androidx.compose.ui.text.TextRange

typealias l0_2 = TextRange

private fun unpack(packed: Long): TextRange = TextRange((packed shr 32).toInt(), (packed and 0xffffffffL).toInt())

fun TextRange.Companion.g(range: Long): Int = unpack(range).min

fun TextRange.Companion.f(range: Long): Int = unpack(range).max

fun TextRange.Companion.e(range: Long): Int = unpack(range).length

fun TextRange.Companion.a(range: Long, other: Long): Boolean = unpack(range).contains(unpack(other))

fun TextRange.Companion.c(range: Long, other: Long): Boolean = range == other
