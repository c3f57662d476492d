// Hands on to androidx.compose.ui.focus.FocusState.
package F3

typealias z_2 = androidx.compose.ui.focus.FocusState
