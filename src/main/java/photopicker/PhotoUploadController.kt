package photopicker

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import seed.PickedPhoto

/**
 * The photo picker of the feed: [openPicker] asks the screen to show the system's photo picker
 * ([pickRequests]); the photo picked comes back through [onPhotoPicked] and out of [uploads].
 */
class PhotoUploadController : InstanceKeeper.Instance {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    private val picked = Channel<PickedPhoto>(Channel.UNLIMITED)

    val pickRequests: SharedFlow<Unit> get() = requests

    /** A photo waits here until a feed collects it, so one picked while the feed is recreated still arrives. */
    val uploads: Flow<PickedPhoto> get() = picked.receiveAsFlow()

    fun openPicker() {
        requests.tryEmit(Unit)
    }

    /** The picker's answer: the photo's content URI, null when nothing was picked. */
    fun onPhotoPicked(uri: String?) {
        if (uri != null) picked.trySend(PickedPhoto(uri))
    }
}

/** The controller outlives the component whose [scope] it is given (it is kept across a recreation), so it keeps none. */
class PhotoUploadControllerFactory {
    fun create(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope) = PhotoUploadController()
}
