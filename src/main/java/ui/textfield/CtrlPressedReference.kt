/*
 * Exposes a key event's Ctrl state as a property reference: get unwraps a KeyEventWrapper and
 * reads isCtrlPressed from its native event.
 */
package ui.textfield

import key.KeyEventExtensions
import key.KeyEventWrapper
import key.nativeEvent
import kotlin.jvm.internal.PropertyReference1Impl

class CtrlPressedReference(
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : PropertyReference1Impl(
    owner,
    name,
    signature,
    flags
) {
    override fun get(receiver: Any?): Any? =
        (receiver as KeyEventWrapper).nativeEvent.isCtrlPressed

    companion object {
        @JvmField
        val kind: Int

        /**
         * Class initialisation sets kind to 0 and builds one reference bound to the
         * KeyEventExtensions owner.
         */
        init {
            kind = 0
            CtrlPressedReference(
                KeyEventExtensions::class.java,
                "isCtrlPressed",
                "isCtrlPressed-ZmokQxo(Landroid/view/KeyEvent;)Z",
                1
            )
        }
    }
}
