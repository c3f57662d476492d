// Hands on to androidx.compose.ui.input.key's Key of a native key event.
package O4

import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key

object c_2 {
    /** Whether [event]'s key is the key of Android key code [keyCode]. */
    @JvmStatic
    fun r(keyCode: Int, event: android.view.KeyEvent): Boolean = KeyEvent(event).key == Key(keyCode)
}
