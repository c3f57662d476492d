// Hands on to androidx.compose.ui.graphics.Paint; d sets its alpha.
package H3

import androidx.compose.ui.graphics.Paint

typealias i_2 = Paint

fun Paint.d(alpha: Float) {
    this.alpha = alpha
}
