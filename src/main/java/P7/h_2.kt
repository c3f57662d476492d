// Hands on to coil3.compose.AsyncImagePainter.State.Loading.
package P7

typealias h_2 = coil3.compose.AsyncImagePainter.State.Loading
