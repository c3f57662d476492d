// Hands on to androidx.compose.ui.text.LinkAnnotation.Clickable.
package l4

typealias x_2 = androidx.compose.ui.text.LinkAnnotation.Clickable
