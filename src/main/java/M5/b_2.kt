// Hands on to kotlin's Throwable.addSuppressed and to foundation's text context menu item.
package M5

import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.contextmenu.builder.item
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession

object b_2 {
    @JvmStatic
    fun q(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)

    /** scope.item(key, label, leadingIcon, onClick): one item of a text context menu. */
    @JvmStatic
    fun H(
        scope: TextContextMenuBuilderScope,
        key: Any,
        label: String,
        leadingIcon: Int,
        onClick: TextContextMenuSession.() -> Unit,
    ) = scope.item(key, label, leadingIcon, onClick)
}
