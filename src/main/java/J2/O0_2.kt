// Hands on to androidx.compose.foundation.layout.RowScope.
package J2

typealias O0_2 = androidx.compose.foundation.layout.RowScope
