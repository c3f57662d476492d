// Hands on to androidx.compose.ui.graphics.Color's toString, for generated toString bodies.
package B2

import androidx.compose.ui.graphics.Color

object K {
    @JvmStatic
    fun m(color: Long, text: String, builder: StringBuilder) {
        builder.append(Color(color.toULong()).toString())
        builder.append(text)
    }
}
