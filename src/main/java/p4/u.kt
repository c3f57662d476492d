// Hands on to androidx.compose.ui.text.font.FontFamily.
package p4

typealias u = androidx.compose.ui.text.font.FontFamily
