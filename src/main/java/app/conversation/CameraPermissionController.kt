package app.conversation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The camera permission as the attachment drawer asks for it: [events] tells of each grant. */
class CameraPermissionController : InstanceKeeper.Instance {
    private val grants = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: SharedFlow<Unit> = grants

    fun onPermissionResult(granted: Boolean) {
        if (granted) grants.tryEmit(Unit)
    }
}
