// Hands on to coil3.compose.SubcomposeAsyncImageScope.
package P7

typealias F_2 = coil3.compose.SubcomposeAsyncImageScope
