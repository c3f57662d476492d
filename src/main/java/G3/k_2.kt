// Hands on to androidx.compose.ui.geometry.Size; a is its packed value.
package G3

import androidx.compose.ui.geometry.Size

typealias k_2 = Size

val Size.a: Long get() = packedValue

fun Size.Companion.e(packedValue: Long): Float = Size(packedValue).width

fun Size.Companion.c(packedValue: Long): Float = Size(packedValue).height
