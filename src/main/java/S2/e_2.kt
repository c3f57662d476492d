// Hands on to androidx.compose.foundation.shape.RoundedCornerShape.
package S2

typealias e_2 = androidx.compose.foundation.shape.RoundedCornerShape
