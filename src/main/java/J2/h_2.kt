// Hands on to androidx.compose.foundation.layout.Arrangement.Vertical.
package J2

typealias h_2 = androidx.compose.foundation.layout.Arrangement.Vertical
