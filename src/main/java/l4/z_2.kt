// Hands on to androidx.compose.ui.text.LinkAnnotation.
package l4

typealias z_2 = androidx.compose.ui.text.LinkAnnotation
