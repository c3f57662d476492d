// Hands on to androidx.compose.ui.text.TextStyle.
package app.text

typealias TextAppearance = androidx.compose.ui.text.TextStyle
