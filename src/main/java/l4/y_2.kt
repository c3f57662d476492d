// Hands on to androidx.compose.ui.text.LinkAnnotation.Url.
package l4

typealias y_2 = androidx.compose.ui.text.LinkAnnotation.Url
