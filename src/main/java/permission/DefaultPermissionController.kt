/*
 * Requests Android runtime permissions. request drops the permissions already granted and refuses
 * those the system won't ask about any more, offering the settings screen for them. For the rest
 * it launches the system dialog through the current activity's result registry and suspends until
 * the answer comes. DenialTracker keeps in shared preferences which permissions were asked;
 * together with the activity's rationale flag, that tells a permanent denial. Without a
 * ComponentActivity, request fails instead of waiting.
 */
package permission

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.grok.voice.PermissionType
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import tracking.ActivityHolder

/** Asks the system through the running activity (of [activityHolder]). */
class DefaultPermissionController(
    val context: Context,
    private val activityHolder: ActivityHolder,
) : PermissionController {
    val checker = PermissionChecker(context)
    /**
     * The tracker reaches the activity through activity() on each check, so it sees whichever
     * activity is current at that time.
     */
    val denialTracker = DenialTracker(context) { activity() }
    /**
     * Numbers each launch's registry key, so concurrent requests never share a key.
     */
    private val requests = AtomicInteger()

    override fun isGranted(permission: Permission): Boolean = checker.isGranted(permission)

    override suspend fun request(types: List<PermissionType>, rationale: RationaleCallback): Result<Boolean> {
        val missing = types.filterNot { checker.isGranted(it.manifestName) }
        if (missing.isEmpty()) return Result.success(true)
        // This check runs before markAsked, so a permission asked for the first time isn't in the
        // preferences yet and can't count as blocked.
        val blocked = missing.filter { denialTracker.isPermanentlyDenied(it.manifestName) }
        if (blocked.isNotEmpty()) {
            if (rationale.shouldOpenSettings(blocked)) openAppSettings()
            return Result.success(false)
        }
        val activity = activity()
            ?: return Result.failure(IllegalStateException("No activity to ask for permissions"))
        val names = missing.map { it.manifestName }
        // Marked before launching, so if the user then denies for good, the next request finds the
        // permission already asked.
        denialTracker.markAsked(names)
        val granted = withContext(Dispatchers.Main) { launch(activity, names.toTypedArray()) }
        // A name missing from the result map counts as not granted. For example, names
        // RECORD_AUDIO and CAMERA with granted = {RECORD_AUDIO=true} give false.
        return Result.success(names.all { granted[it] == true })
    }

    /** The running activity; none before the first one started. */
    private fun activity(): ComponentActivity? = runCatching { activityHolder.activity }.getOrNull() as? ComponentActivity

    private suspend fun launch(activity: ComponentActivity, names: Array<String>): Map<String, Boolean> =
        suspendCancellableCoroutine { continuation ->
            val key = "permissions#${requests.incrementAndGet()}"
            var launcher: ActivityResultLauncher<Array<String>>? = null
            fun register(on: ComponentActivity) {
                launcher = on.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
                    launcher?.unregister()
                    continuation.resume(result)
                }
                // Recreated while the dialog shows (a rotation): the answer goes to the new
                // activity's registry, which keeps it until the same key is registered there.
                on.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && continuation.isActive) {
                        // Posting defers the lookup until the holder has the replacing activity.
                        // Reusing the same key lets that registry hand over the kept answer, and
                        // the destroyed activity itself is skipped.
                        Handler(Looper.getMainLooper()).post { activity()?.takeIf { it !== on && continuation.isActive }?.let(::register) }
                    }
                })
            }
            register(activity)
            // Unregisters whichever launcher is current, whether the first one or one registered
            // after a recreation.
            continuation.invokeOnCancellation { launcher?.unregister() }
            launcher!!.launch(names)
        }

    /** Opens this app's page of the system settings. */
    fun openAppSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when context isn't an activity.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

class PermissionChecker(private val context: Context) {
    fun isGranted(permission: Permission): Boolean = isGranted(permission.manifestName)

    fun isGranted(manifestName: String): Boolean =
        ContextCompat.checkSelfPermission(context, manifestName) == PackageManager.PERMISSION_GRANTED
}

/**
 * Tells a permission the system won't ask for any more: asked before (remembered across runs),
 * still not granted, and the activity gets no rationale to show for it.
 */
class DenialTracker(context: Context, private val activity: () -> ComponentActivity?) {
    private val asked = context.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)
    private val checker = PermissionChecker(context)

    fun markAsked(names: List<String>) {
        asked.edit().apply { names.forEach { putBoolean(it, true) } }.apply()
    }

    fun isPermanentlyDenied(permission: Permission): Boolean = isPermanentlyDenied(permission.manifestName)

    fun isPermanentlyDenied(manifestName: String): Boolean {
        // A permission not yet asked, or granted meanwhile, is never permanently denied. Without
        // an activity the rationale can't be checked, so that case also gives false.
        if (!asked.getBoolean(manifestName, false) || checker.isGranted(manifestName)) return false
        val activity = activity() ?: return false
        return !activity.shouldShowRequestPermissionRationale(manifestName)
    }
}
