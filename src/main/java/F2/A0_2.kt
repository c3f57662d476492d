// Hands on to androidx.compose.foundation.gestures.Orientation.
package F2

typealias A0_2 = androidx.compose.foundation.gestures.Orientation
