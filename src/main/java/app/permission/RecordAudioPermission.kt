/*
 * Reports the RECORD_AUDIO permission status for an activity as Compose state. The status is
 * resolved once, when currentState is initialized, and permissionState reads whatever value that
 * state currently holds.
 */
package app.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class RecordAudioPermission(
    val context: Context,
    val activity: Activity,
) : ColorScheme {
    val currentState = mutableStateOf(resolvePermission())

    fun resolvePermission(): LifecycleObserver {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
            PackageManager.PERMISSION_GRANTED
        // A granted permission wins; otherwise the rationale check picks show = true or show =
        // false.
        return when {
            granted -> NonComposeDestination
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.RECORD_AUDIO) ->
                PermissionRequestLambda(show = true)
            else -> PermissionRequestLambda(show = false)
        }
    }

    override val permissionState: LifecycleObserver
        get() = currentState.value
}
