// Hands on to coil3.compose.AsyncImagePainter.State.Success.
package P7

typealias i_2 = coil3.compose.AsyncImagePainter.State.Success
