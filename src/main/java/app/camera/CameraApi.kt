package app.camera

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** Voice mode's camera: its preview, its on/off switch and zoom, and the frames it sends. */
interface CameraApi {
    fun setEnabled(enabled: Boolean)

    /** The frames to send with the voice session, as JPEG. */
    fun status(): SharedFlow<ByteArray>

    fun bind(lifecycleOwner: LifecycleOwner)

    fun setZoom(zoom: Float)

    suspend fun start(lifecycleOwner: LifecycleOwner): Nothing

    fun attach(context: Context)

    fun getState(): StateFlow<CameraUiState>
}
