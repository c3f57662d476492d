// Hands on to androidx.compose.ui.graphics.ImageBitmap.
package graphics

typealias BitmapImage = androidx.compose.ui.graphics.ImageBitmap
