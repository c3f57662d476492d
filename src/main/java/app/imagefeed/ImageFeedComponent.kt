package app.imagefeed

import app.imagefeed2.ImageFeedAction
import app.imagefeed2.ImageFeedEffect
import app.imagefeed2.ImageFeedState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/** The image-generation feed: what it shows, what it signals once, and what the user does on it. */
interface ImageFeedComponent {
    val state: StateFlow<ImageFeedState>

    val effects: SharedFlow<ImageFeedEffect>

    fun handleEvent(event: ImageFeedAction)
}
