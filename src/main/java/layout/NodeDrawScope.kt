// Hands on to androidx.compose.ui.graphics.drawscope.DrawScope.
package layout

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.DrawScope
