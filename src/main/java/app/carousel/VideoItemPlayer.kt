/*
 * Shows one carousel video through the theme's player view and keeps its playback in step with the
 * playlist selection. PlayerContent wraps the controller's ExoPlayer in a PlaybackStateHolder and
 * starts observing it. Effects then tell the holder to play only when this item is selected, and
 * turn on looping when the playlist holds a single video.
 */
package app.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.media3.exoplayer.ExoPlayer
import app.chat.ui.ComposeConstants

class VideoItemPlayer(
    val videoItemId: VideoItemId,
    val playlistState: PlaylistState?,
) {
    @Composable
    fun PlayerContent(
        videoUrl: String,
        videoId: String,
        modifier: Modifier,
        description: String?,
    ) {
        val themeDefaults = LocalThemeDefaults.current
        val exoPlayer = themeDefaults.playerController
        PlaybackObserverContinuation(exoPlayer, null) { event -> exoPlayer.onPlayerEvent(event) }
        val player: ExoPlayer = exoPlayer.playerProvider.getPlayer()
        // Keyed on the player, so a new player instance gets a fresh holder.
        val playerHolder =
            remember(player) {
                PlaybackStateHolder(player, videoId)
            }
        LaunchedEffect(player) {
            playerHolder.observePlayer()
        }
        // A null playlist or item list compares null to 1, so looping stays off.
        val isSingleVideo = playlistState?.itemsState?.size == 1
        val currentPlayback = playerHolder.playbackState.value
        // Restarted whenever this item, the selection or the playback state changes
        LaunchedEffect(videoItemId, currentPlayback, isCurrentVideo()) {
            playerHolder.setPlaying(isCurrentVideo())
        }
        // A playlist with a single video keeps repeating it
        LaunchedEffect(isSingleVideo) {
            exoPlayer.setLooping(isSingleVideo)
        }
        themeDefaults.playerView.Content(
            videoUrl,
            null,
            videoId,
            description,
            LayoutConstraints(false),
            ComposeConstants.default,
            modifier,
            exoPlayer,
        )
    }

    /**
     * Without a playlist state this is false, so the item is never treated as selected.
     */
    fun isCurrentVideo(): Boolean = playlistState?.selectedItemState?.value == videoItemId
}
