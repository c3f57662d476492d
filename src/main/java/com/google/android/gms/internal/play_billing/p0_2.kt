// Public-API form of Compose foundation's internal PointerEvent.isMouseOrTouchPad().
package com.google.android.gms.internal.play_billing

import android.view.InputDevice
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerType

object p0_2 {
    /** True when every pointer of [event] is a mouse, or the event comes from a mouse or a touchpad. */
    @JvmStatic
    fun T(event: PointerEvent): Boolean {
        val motionEvent = event.motionEvent
        return event.changes.all { it.type == PointerType.Mouse } ||
            motionEvent?.isFromSource(InputDevice.SOURCE_MOUSE) == true ||
            motionEvent?.isFromSource(InputDevice.SOURCE_TOUCHPAD) == true
    }
}
