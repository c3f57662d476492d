// Hands on to androidx.compose.ui.unit.Constraints; h, i and l read packed constraints' max height, max width
// and whether they are zero; k(), i(), j() and h() read min width, max width, min height and max height; a is
// the packed value.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y4

import androidx.compose.ui.unit.Constraints

typealias b_2 = Constraints

fun Constraints.Companion.h(constraints: Long): Int = Constraints(constraints).maxHeight

fun Constraints.Companion.i(constraints: Long): Int = Constraints(constraints).maxWidth

fun Constraints.Companion.l(constraints: Long): Boolean = Constraints(constraints).isZero

fun Constraints.k(): Int = minWidth

fun Constraints.i(): Int = maxWidth

fun Constraints.j(): Int = minHeight

fun Constraints.h(): Int = maxHeight

val Constraints.a: Long get() = value
