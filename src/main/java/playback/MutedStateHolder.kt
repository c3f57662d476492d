/*
 * Tracks whether player volume equals 0f; observeMuted refreshes the flag, then passes a kind-0
 * DispatchingFunction to p0_2.U.
 */
package playback

import androidx.media3.exoplayer.ExoPlayer

import com.google.android.gms.internal.play_billing.p0_2

import o3.z_2

class MutedStateHolder(
    val player: ExoPlayer
) {
    val muted = z_2.s(player.volume == 0f)

    suspend fun observeMuted() {
        muted.value = player.volume == 0f
        p0_2.U(player, DispatchingFunction(0, this))
    }
}
