package permission

import android.Manifest

/** A runtime permission voice mode checks. */
enum class Permission(val manifestName: String) {
    RECORD_AUDIO(Manifest.permission.RECORD_AUDIO),
    POST_NOTIFICATIONS(Manifest.permission.POST_NOTIFICATIONS),
    CAMERA(Manifest.permission.CAMERA),
}
