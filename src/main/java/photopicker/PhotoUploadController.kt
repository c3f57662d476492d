package photopicker

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import seed.PickedPhoto

/**
 * The photo picker of the feed: [openPicker] asks the screen to show the system's photo picker
 * ([pickRequests]); the photo picked comes back through [onPhotoPicked] and out of [uploads].
 */
class PhotoUploadController(private val scope: CoroutineScope) : InstanceKeeper.Instance {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val picked = MutableSharedFlow<PickedPhoto>()

    val pickRequests: SharedFlow<Unit> get() = requests

    val uploads: SharedFlow<PickedPhoto> get() = picked

    fun openPicker() {
        requests.tryEmit(Unit)
    }

    /** The picker's answer: the photo's content URI, null when nothing was picked. */
    fun onPhotoPicked(uri: String?) {
        if (uri != null) scope.launch { picked.emit(PickedPhoto(uri)) }
    }
}

class PhotoUploadControllerFactory {
    fun create(scope: CoroutineScope) = PhotoUploadController(scope)
}
