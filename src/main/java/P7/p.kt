// Hands on to coil3.compose.AsyncImagePainter.
package P7

typealias p = coil3.compose.AsyncImagePainter
