// Hands on to androidx.compose.ui.geometry.Rect.
package G3

typealias g_2 = androidx.compose.ui.geometry.Rect
