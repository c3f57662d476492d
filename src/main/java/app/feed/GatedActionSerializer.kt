/*
 * Keeps the feed's camera-roll state alive across configuration changes as an InstanceKeeper
 * instance, with its own supervised scope on the IO dispatcher. On creation it launches
 * PermissionRefreshAction and collects the cache's photo list through a PermissionStateCollector;
 * observe hands another collector a start or stop flag. Each UI event is handled in a freshly
 * launched job, and gate results leave through a buffered shared flow. onDestroy marks the
 * instance inactive, unregisters the cache's observer and cancels the scope.
 */
package app.feed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.feedback.GrokAnalyticsTracker
import app.image.model.GalleryPermission
import app.image.model.LocalGalleryEvent
import app.image.model.LocalGalleryState
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import flows.collectIn
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The camera roll offered in the feed, behind its gate: the gallery permission (read again each
 * time the app comes to the front), the newest photos once observed, and the gate's events.
 */
class GatedActionSerializer(
    appLifecycle: AppLifecycleObserver,
    private val context: Context,
    ioDispatcher: CoroutineDispatcher,
    val cameraRollCache: CameraRollCache,
    grokAnalytics: GrokAnalyticsTracker,
) : InstanceKeeper.Instance {
    val isActive = AtomicBoolean(true)
    val state = MutableStateFlow(LocalGalleryState())
    val analytics = grokAnalytics
    /**
     * Eight buffered slots let emitters run up to eight events ahead of a slow collector before
     * emit suspends.
     */
    val events = MutableSharedFlow<CameraRollEvent>(extraBufferCapacity = 8)
    val source = appLifecycle
    /**
     * The SupervisorJob keeps one failing launched job from cancelling the others or the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + ioDispatcher)

    val images: StateFlow<LocalGalleryState> get() = state

    val effects: SharedFlow<CameraRollEvent> get() = events

    init {
        scope.launch { PermissionRefreshAction(this@GatedActionSerializer).run() }
        // The cache's list is collected for the instance's whole life, in the same scope that
        // onDestroy cancels.
        cameraRollCache.state.collectIn(scope, PermissionStateCollector(this, 1))
    }

    /**
     * Full access means READ_MEDIA_IMAGES from API 33, or READ_EXTERNAL_STORAGE before it. From
     * API 34, holding only READ_MEDIA_VISUAL_USER_SELECTED gives LIMITED, and anything else gives
     * DENIED.
     */
    fun galleryPermission(): GalleryPermission = when {
        granted(if (Build.VERSION.SDK_INT >= 33) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE) ->
            GalleryPermission.AUTHORIZED
        Build.VERSION.SDK_INT >= 34 && granted(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) -> GalleryPermission.LIMITED
        else -> GalleryPermission.DENIED
    }

    fun onEvent(event: LocalGalleryEvent) {
        // Each event runs in its own coroutine, so events may be handled concurrently and in no
        // fixed order.
        scope.launch { CameraRollActionHandler(this@GatedActionSerializer, event).run() }
    }

    /** Starts reading the camera roll (and following its changes), or stops. */
    suspend fun observe(active: Boolean) = PermissionStateCollector(this, 0).emit(active)

    override fun onDestroy() {
        // The flag is cleared before the scope is cancelled, so work still running can see that
        // the instance is going away.
        isActive.set(false)
        cameraRollCache.unregister()
        scope.cancel()
    }

    private fun granted(permission: String) = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}
