// Hands on to androidx.compose.ui.draw.CacheDrawScope.
package E3

typealias h_2 = androidx.compose.ui.draw.CacheDrawScope
