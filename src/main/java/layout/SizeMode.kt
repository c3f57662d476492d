// Hands on to androidx.compose.foundation.layout.IntrinsicSize.
package layout

typealias SizeMode = androidx.compose.foundation.layout.IntrinsicSize
