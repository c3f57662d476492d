package permission

import app.grok.voice.ObserveRationalesCollector
import app.grok.voice.PermissionType

/** Checks and requests the app's runtime permissions. */
interface PermissionController {
    fun isGranted(permission: Permission): Boolean

    /**
     * Requests the permissions of [types] not granted yet and gives whether all are granted. When
     * the system won't ask for some of them any more, nothing is requested: [rationale] decides
     * whether the app's settings screen opens instead, and the result is false.
     */
    suspend fun request(types: List<PermissionType>, rationale: RationaleCallback): Result<Boolean>
}

fun PermissionController.hasPermission(permission: Permission): Boolean = isGranted(permission)

/** Asked, for permissions the system won't ask about again, whether to open the app's settings. */
class RationaleCallback(private val collector: ObserveRationalesCollector) {
    suspend fun shouldOpenSettings(types: List<PermissionType>): Boolean = collector(types)
}
