// Hands on to androidx.compose.ui.text.AnnotatedString.
package l4

typealias e_2 = androidx.compose.ui.text.AnnotatedString
