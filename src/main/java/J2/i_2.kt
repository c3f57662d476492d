// Hands on to androidx.compose.foundation.layout.Arrangement.Horizontal.
package J2

typealias i_2 = androidx.compose.foundation.layout.Arrangement.Horizontal
