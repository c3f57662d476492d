// Hands on to androidx.compose.ui.input.pointer.AwaitPointerEventScope.
package U3

typealias M_2 = androidx.compose.ui.input.pointer.AwaitPointerEventScope
