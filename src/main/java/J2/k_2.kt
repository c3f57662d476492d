// Hands on to androidx.compose.foundation.layout.Arrangement.Horizontal, a lazy grid's horizontal arrangement.
package J2

typealias k_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
