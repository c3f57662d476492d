// Hands on to androidx.compose.ui.layout.ContentScale.
package Y3

typealias v_2 = androidx.compose.ui.layout.ContentScale
