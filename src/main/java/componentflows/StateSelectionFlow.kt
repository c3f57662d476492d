package componentflows

import app.imagefeed2.ImageFeedState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/** One part of the feed's [state], picked by [kind]: 2 whether the camera roll shows in the feed, 3 the preferred display mode. */
class StateSelectionFlow(private val state: StateFlow<ImageFeedState>, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        state.map { select(it) }.collect(collector)
    }

    private fun select(state: ImageFeedState): Any? = when (kind) {
        2 -> state.config.showGalleryInFeed
        3 -> state.preferredMainMediaDisplayMode
        else -> throw IllegalArgumentException("No state selection of kind $kind")
    }
}
