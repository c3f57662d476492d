/*
 * Holds one app.camera.CameraController, built when this object is constructed, so all CameraApi
 * calls on an instance reach the same inner controller and its flows.
 */
package app.camera.config

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.camera.CameraApi
import app.camera.ZoomRange
import auth.login.CameraConfigSupplier
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher as x_2
import permission.PermissionController as PermissionGateway

/**
 * Forwards every [CameraApi] call to an [app.camera.CameraController] built from
 * the given dependencies.
 */
class CameraController(
    permissions: PermissionGateway,
    zoomRange: ZoomRange,
    configLoader: CameraConfigLoader,
    scope: CoroutineScope,
    repository: x_2,
    coroutineContext: CoroutineContext,
    context: Context,
) : CameraApi {
    /**
     * Argument order differs from this class's constructor: scope comes first, permissions second,
     * and the config loader goes last, wrapped in a CameraConfigSupplier.
     */
    val controller = app.camera.CameraController(
        scope,
        permissions,
        zoomRange,
        repository,
        coroutineContext,
        context,
        CameraConfigSupplier(configLoader),
    )

    override fun setEnabled(enabled: Boolean) {
        controller.setEnabled(enabled)
    }

    override fun status() = controller.statusFlow

    override fun bind(lifecycleOwner: LifecycleOwner) {
        controller.bind(lifecycleOwner)
    }

    override fun setZoom(zoom: Float) {
        controller.setZoom(zoom)
    }

    /**
     * The Nothing return type means start never returns normally; it ends only by throwing, for
     * instance when the calling coroutine is cancelled.
     */
    override suspend fun start(lifecycleOwner: LifecycleOwner): Nothing = controller.start(lifecycleOwner)

    override fun attach(context: Context) {
        controller.attach(context)
    }

    override fun getState() = controller.stateFlow

    override fun setRange(start: Long, end: Long) {
        controller.setRange(start, end)
    }
}
