// Hands on to androidx.compose.foundation.layout.ColumnScope.
package J2

typealias E_2 = androidx.compose.foundation.layout.ColumnScope
