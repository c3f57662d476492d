// Hands on to androidx.compose.ui.semantics' role property.
package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

object SemanticsSetters {
    @JvmStatic
    fun setRole(receiver: SemanticsPropertyReceiver, value: Int) {
        // value indexes roles, so 0 gives Button and 8 Carousel; any other value throws
        // IndexOutOfBoundsException.
        receiver.role = roles[value]
    }
}
