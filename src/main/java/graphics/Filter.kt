// Hands on to androidx.compose.ui.graphics.ColorFilter.
package graphics

typealias Filter = androidx.compose.ui.graphics.ColorFilter
