// Hands on to androidx.compose.ui.graphics.ColorFilter.
package H3

typealias D_2 = androidx.compose.ui.graphics.ColorFilter
