// The pointer math hands on to androidx.compose.foundation.gestures (calculateZoom, calculatePan, ...).
package gesture.detection

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateRotation
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.positionChanged
import androidx.compose.ui.input.pointer.util.VelocityTracker
import gesture.transform.TransformDelta
import gesture.transform.TransformStarted
import kotlin.math.PI
import kotlin.math.abs
import kotlinx.coroutines.channels.SendChannel

/**
 * Follows one gesture until its last pointer is up or an event is consumed elsewhere. Past the
 * touch slop it sends [TransformStarted], then a [TransformDelta] for each step; [canPan] decides
 * whether a pan alone counts. The centroid's positions go to [velocityTracker].
 */
internal suspend fun AwaitPointerEventScope.detectZoom(
    channel: SendChannel<Any>,
    canPan: (Any?) -> Any?,
    velocityTracker: VelocityTracker,
) {
    // Zoom, pan and rotation accumulate only until the slop is passed; after that, each event is
    // sent as its own delta.
    var zoom = 1f
    var pan = Offset.Zero
    var rotation = 0f
    var pastTouchSlop = false
    val touchSlop = viewConfiguration.touchSlop
    // requireUnconsumed = false lets a down that another handler has already consumed still start
    // tracking.
    awaitFirstDown(requireUnconsumed = false)
    do {
        val event = awaitPointerEvent()
        // A change consumed elsewhere means another handler took the gesture; the loop then ends
        // without sending a stop event.
        val canceled = event.changes.any { it.isConsumed }
        if (!canceled) {
            val zoomChange = event.calculateZoom()
            val rotationChange = event.calculateRotation()
            val panChange = event.calculatePan()
            val centroid = event.calculateCentroid(useCurrent = true)
            // Velocity is sampled at the centroid, stamped with the first change's uptime; an
            // unspecified centroid is skipped.
            if (centroid.isSpecified) velocityTracker.addPosition(event.changes[0].uptimeMillis, centroid)
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan += panChange
                val centroidSize = event.calculateCentroidSize(useCurrent = false)
                // The zoom is turned into pixels at the pointers' spread: an average distance of
                // 100 px from the centroid and a total zoom of 1.1 give 0.1 × 100 = 10 px.
                val zoomMotion = abs(1 - zoom) * centroidSize
                // Rotation in degrees is turned into arc length at the same spread: 180° at 100 px
                // gives π × 100 ≈ 314 px.
                val rotationMotion = abs(rotation * PI.toFloat() * centroidSize / 180f)
                val panMotion = pan.getDistance()
                // Pan passes the slop only when canPan returns exactly true for the latest step;
                // zoom or rotation alone can pass it regardless.
                if (zoomMotion > touchSlop || rotationMotion > touchSlop ||
                    (panMotion > touchSlop && canPan(panChange) == true)
                ) {
                    pastTouchSlop = true
                    channel.trySend(TransformStarted)
                }
            }
            if (pastTouchSlop) {
                // After the slop, an event is sent only if something changed; a pan-only step
                // still needs canPan to return true.
                if (rotationChange != 0f || zoomChange != 1f || (panChange != Offset.Zero && canPan(panChange) == true)) {
                    channel.trySend(TransformDelta(zoomChange, panChange, rotationChange, centroid))
                }
                // Consuming moved changes stops parent handlers from also reacting to this
                // gesture.
                event.changes.forEach { if (it.positionChanged()) it.consume() }
            }
        }
    } while (!canceled && event.changes.any { it.pressed })
}
