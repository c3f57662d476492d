package playbackflows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import playback.VideoPlaybackManager

/** One part of the feed player's [state], picked by [kind]: 7 is whether it is muted. */
class PlaybackStateFlow(
    private val kind: Int,
    private val state: StateFlow<VideoPlaybackManager.State>,
    private val manager: VideoPlaybackManager,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        check(kind == 7 && manager.player.state === state) { "No player state of kind $kind" }
        state.map { it.isMuted }.distinctUntilChanged().collect(collector)
    }
}
