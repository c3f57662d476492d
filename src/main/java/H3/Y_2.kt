// Hands on to androidx.compose.ui.graphics.Matrix; a is its values, b maps a packed Offset through the values.
package H3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix

typealias Y_2 = Matrix

val Matrix.a: FloatArray get() = values

fun Matrix.Companion.b(offset: Long, values: FloatArray): Long = Matrix(values).map(Offset(offset)).packedValue
