// Hands on to androidx.compose.ui.focus.FocusManager.
package F3

typealias k_2 = androidx.compose.ui.focus.FocusManager
