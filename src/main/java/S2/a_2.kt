// Hands on to androidx.compose.foundation.shape.CornerBasedShape.
package S2

typealias a_2 = androidx.compose.foundation.shape.CornerBasedShape
