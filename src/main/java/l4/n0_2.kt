// Hands on to androidx.compose.ui.text.TextStyle.
package l4

typealias n0_2 = androidx.compose.ui.text.TextStyle
