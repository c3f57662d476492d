// Hands on to androidx.compose.ui.graphics.Outline.
package H3

typealias c0_2 = androidx.compose.ui.graphics.Outline
