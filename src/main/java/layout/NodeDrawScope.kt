// Hands on to androidx.compose.ui.graphics.drawscope.ContentDrawScope.
package layout

typealias NodeDrawScope = androidx.compose.ui.graphics.drawscope.ContentDrawScope
