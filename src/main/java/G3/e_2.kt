// Hands on to androidx.compose.ui.geometry.Offset; a is its packed value, f subtracts packed offsets, h scales one
// and i gives its text.
package G3

import androidx.compose.ui.geometry.Offset

typealias e_2 = Offset

val Offset.a: Long get() = packedValue

fun Offset.Companion.f(offset: Long, other: Long): Long = (Offset(offset) - Offset(other)).packedValue

fun Offset.Companion.i(offset: Long): String = Offset(offset).toString()

fun Offset.Companion.h(operand: Float, offset: Long): Long = (Offset(offset) * operand).packedValue
