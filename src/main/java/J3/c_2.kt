// Hands on to androidx.compose.ui.graphics.drawscope.ContentDrawScope.
package J3

typealias c_2 = androidx.compose.ui.graphics.drawscope.ContentDrawScope
