// Hands on to androidx.compose.ui.geometry.Offset; a is its packed value.
package G3

import androidx.compose.ui.geometry.Offset

typealias e_2 = Offset

val Offset.a: Long get() = packedValue
