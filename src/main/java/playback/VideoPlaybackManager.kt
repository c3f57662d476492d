package playback

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/** The player of the feed's videos: one at a time, playing or paused, muted or not. */
class VideoPlaybackManager {
    val player = FeedPlayer()

    class FeedPlayer {
        val state = MutableStateFlow(State())

        fun play() = state.update { it.copy(isPlaying = true) }

        fun pause() = state.update { it.copy(isPlaying = false) }

        fun setMuted(muted: Boolean) = state.update { it.copy(isMuted = muted) }
    }

    data class State(val isPlaying: Boolean = false, val isMuted: Boolean = true)
}
