// Hands on to androidx.compose.ui.layout.LayoutCoordinates; P gives a packed position in another's coordinates
// as a packed position in these, l whether they are attached, j turns a matrix's values from another's
// coordinates into these (transformFrom).
package Y3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.layout.LayoutCoordinates

typealias M_2 = LayoutCoordinates

fun LayoutCoordinates.P(source: LayoutCoordinates, relativeToSource: Long): Long =
    localPositionOf(source, Offset(relativeToSource)).packedValue

fun LayoutCoordinates.l(): Boolean = isAttached

fun LayoutCoordinates.j(source: LayoutCoordinates, matrix: FloatArray) = transformFrom(source, Matrix(matrix))
