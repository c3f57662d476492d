// Hands on to androidx.compose.ui.Alignment.Horizontal.
package A3

typealias i_2 = androidx.compose.ui.Alignment.Horizontal
