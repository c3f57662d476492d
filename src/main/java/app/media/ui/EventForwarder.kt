/*
 * Forwards values from a one-argument callback to an image feed component: kind 0 casts the value
 * to Int and sends it as a PromptIndexEvent, and any other kind casts it to an ImagePromptEvent
 * and sends it unchanged.
 */
package app.media.ui

import app.imagefeed.ImageFeedComponent
import app.imagefeed2.ImagePromptEvent
import app.imagefeed2.ImagePromptTarget
import app.imagefeed2.PromptIndexEvent

class EventForwarder(
    private val target: ImagePromptTarget,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val index = value as Int
                (target as ImageFeedComponent).handleEvent(PromptIndexEvent(index))
            }
            else -> {
                val inputRowEvent = value as ImagePromptEvent
                (target as ImageFeedComponent).handleEvent(inputRowEvent)
            }
        }
    }
}
