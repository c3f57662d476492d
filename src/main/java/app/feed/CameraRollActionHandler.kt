/*
 * Handles one gallery-gate event against a shared GatedActionSerializer owner. It does nothing
 * once the owner's isActive flag is off. Otherwise it tracks analytics and emits a navigation or
 * selection event, writes permission and dialog flags into the owner's state flow, or reloads the
 * camera-roll cache. Each handler instance carries exactly one event, and run is its only entry
 * point.
 */
package app.feed

import app.feedback.AnalyticsEvent.IMAGE_FEED_CAMERA_ROLL_GATE_CONTINUE_PRESSED
import app.feedback.AnalyticsEvent.IMAGE_FEED_CAMERA_ROLL_GATE_CONTINUE_RESULT
import app.feedback.AnalyticsEvent.IMAGE_FEED_CAMERA_ROLL_GATE_PHOTO_ASSET_PRESSED
import app.image.model.GalleryPermission as LocalPermission2
import app.image.model.LocalGalleryEvent
import kotlinx.coroutines.flow.update

internal class CameraRollActionHandler(
    private val owner: GatedActionSerializer,
    private val action: LocalGalleryEvent,
) {
    suspend fun run() {
        // Returning here skips analytics, events and state writes alike, so an inactive owner sees
        // no side effects at all.
        if (!owner.isActive.get()) return
        val state = owner.state
        when {
            action == LocalGalleryEvent.Continue -> {
                owner.analytics.track(IMAGE_FEED_CAMERA_ROLL_GATE_CONTINUE_PRESSED)
                owner.events.emit(CameraRollEvent.Proceed(LocalGalleryRoute))
            }
            action == LocalGalleryEvent.Permission -> {
                val permission = owner.galleryPermission()
                // This when is exhaustive over the three permission values, so the analytics
                // "status" is always one of three lowercase words.
                val permissionStatus = when (permission) {
                    LocalPermission2.AUTHORIZED -> "authorized"
                    LocalPermission2.LIMITED -> "limited"
                    LocalPermission2.DENIED -> "denied"
                }
                owner.analytics.track(IMAGE_FEED_CAMERA_ROLL_GATE_CONTINUE_RESULT, mapOf("status" to permissionStatus))
                // The stored permission comes from a fresh galleryPermission() call; the status
                // tracked above comes from the earlier read.
                state.update { it.copy(permission = it.permission.copy(galleryPermission = owner.galleryPermission())) }
                // The custom dialog shows only for a non-permanent result. Dismiss hides it
                // again.
                if (!permission.isPermanent) {
                    state.update { it.copy(permission = it.permission.copy(showCustomDialog = true)) }
                }
            }
            // Only showCustomDialog is cleared; the stored galleryPermission is left as it was.
            action == LocalGalleryEvent.Dismiss -> state.update { it.copy(permission = it.permission.copy(showCustomDialog = false)) }
            action is LocalGalleryEvent.PhotoAsset -> {
                owner.analytics.track(IMAGE_FEED_CAMERA_ROLL_GATE_PHOTO_ASSET_PRESSED)
                owner.events.emit(CameraRollEvent.AssetSelected(action.image))
            }
            else -> {
                // Refresh is the only event the else branch accepts; any other event type reaching
                // it throws NoWhenBranchMatchedException.
                if (action != LocalGalleryEvent.Refresh) throw NoWhenBranchMatchedException()
                val cache = owner.cameraRollCache
                // The cache's whole state is replaced with a fresh items() result rather than
                // merged.
                cache.state.value = cache.items()
            }
        }
    }
}
