package app.permission

/** A permission's state as the UI reads it. */
interface ColorScheme {
    val permissionState: LifecycleObserver
}

/** Whether a permission is granted, and if not, whether to show the rationale before asking. */
sealed interface LifecycleObserver

/** Granted. */
data object NonComposeDestination : LifecycleObserver

/** Not granted; [show] when the system advises explaining why before asking again. */
data class PermissionRequestLambda(val show: Boolean) : LifecycleObserver
