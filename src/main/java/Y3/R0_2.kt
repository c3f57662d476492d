// Hands on to androidx.compose.ui.layout.SubcomposeMeasureScope.
package Y3

typealias R0_2 = androidx.compose.ui.layout.SubcomposeMeasureScope
