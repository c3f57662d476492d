// Hands on to androidx.compose.ui.graphics.TransformOrigin.
package graphics

import androidx.compose.ui.graphics.TransformOrigin

/**
 * Builds a TransformOrigin from pivot fractions of width and height; 0.5f, 0.5f is the centre.
 */
object Origins {
    @JvmStatic
    fun transformOrigin(pivotFractionX: Float, pivotFractionY: Float): TransformOrigin = TransformOrigin(pivotFractionX, pivotFractionY)
}
