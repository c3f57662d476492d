// Hands on to androidx.compose.ui.text.AnnotatedString.Range.
package l4

typealias g_2 = androidx.compose.ui.text.AnnotatedString.Range<*>
