/*
 * Holds playback state for one media id, seeded from the player at construction; observePlayback
 * then registers a kind-1 PlayerEventsCallback, given this holder and a fresh t_2, through p0_2.U.
 */
package playback

import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.internal.play_billing.p0_2

import events.PlayerEventsCallback

import kotlin.jvm.internal.t_2

import o3.z_2

import playerstate.toPlaybackState

class PlaybackStateHolder(
    val player: ExoPlayer,
    val mediaId: String
) {
    // An ended player starts out as idle.
    val playbackState = z_2.s(
        player.toPlaybackState().takeIf { it != PlaybackState.ENDED } ?: PlaybackState.IDLE
    )

    suspend fun observePlayback() {
        val ref = t_2()
        p0_2.U(player, PlayerEventsCallback(1, this, ref))
    }
}
