// Hands on to androidx.compose.foundation.MutatePriority.
package B2

typealias I0_2 = androidx.compose.foundation.MutatePriority
