// Hands on to androidx.compose.ui.graphics.drawscope.DrawScope.
package J3

typealias f_2 = androidx.compose.ui.graphics.drawscope.DrawScope
