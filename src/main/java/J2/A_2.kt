// Hands on to androidx.compose.foundation.layout.BoxWithConstraintsScope.
package J2

typealias A_2 = androidx.compose.foundation.layout.BoxWithConstraintsScope
