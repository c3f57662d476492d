// Hands on to coil3.compose.AsyncImagePainter.State.Error.
package P7

typealias g_2 = coil3.compose.AsyncImagePainter.State.Error
