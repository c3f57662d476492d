// Hands on to androidx.compose.ui.graphics' Path().
package H3

import androidx.compose.ui.graphics.Path

object m_2 {
    @JvmStatic
    fun a(): Path = Path()
}
