// Hands on to androidx.compose.ui.text.font.FontWeight.
package p4

typealias H_2 = androidx.compose.ui.text.font.FontWeight
