// Hands on to androidx.compose.ui.graphics.Color; colors travel as their packed Long value.
package H3

import androidx.compose.ui.graphics.Color

typealias B_2 = Color

/**
 * The Long's bits are read as the packed value, so B_2(c.a) returns c unchanged.
 */
fun B_2(value: Long): Color = Color(value.toULong())

val Color.a: Long get() = value.toLong()

val Color.Companion.b: Long get() = Black.value.toLong()

val Color.Companion.j: Long get() = Transparent.value.toLong()

fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/**
 * Equal only when the packed bits match, which includes the colour space.
 */
fun Color.Companion.c(color: Long, other: Long): Boolean = color == other

/**
 * Unspecified is a sentinel that callers test for, not a drawable colour.
 */
val Color.Companion.k: Long get() = Unspecified.value.toLong()
