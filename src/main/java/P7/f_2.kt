// Hands on to coil3.compose.AsyncImagePainter.State.Empty.
@file:JvmName("StateEmptyAlias")

package P7

typealias f_2 = coil3.compose.AsyncImagePainter.State.Empty
