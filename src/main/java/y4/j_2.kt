// Hands on to androidx.compose.ui.geometry.Size: a and b read a packed size's width and height.
package y4

import androidx.compose.ui.geometry.Size

object j_2 {
    @JvmStatic
    fun a(size: Long): Float = Size(size).width

    @JvmStatic
    fun b(size: Long): Float = Size(size).height
}
