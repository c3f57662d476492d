package componentflows

import com.arkivanov.essenty.lifecycle.Lifecycle
import imagefeed.DefaultImageFeedComponent
import kotlin.jvm.internal.Ref

/**
 * Pauses the feed's video while the screen is stopped and plays it again on start if it was
 * playing; [wasPlaying] keeps that between the two.
 */
class ForegroundCallbacks(
    private val lifecycle: Lifecycle,
    private val wasPlaying: Ref.ObjectRef<Any?>,
    private val component: DefaultImageFeedComponent,
) : Lifecycle.Callbacks {
    override fun onStart() {
        if (wasPlaying.element == true) component.playbackManager.player.play()
    }

    override fun onStop() {
        val player = component.playbackManager.player
        wasPlaying.element = player.state.value.isPlaying
        player.pause()
    }

    override fun onDestroy() {
        lifecycle.unsubscribe(this)
    }
}
