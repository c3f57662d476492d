/*
 * Lets observePlayback be launched as a suspend block on a CoroutineScope; the scope argument
 * itself is ignored.
 */
package playback

import kotlinx.coroutines.CoroutineScope as A_2

/**
* Coroutine body that runs [PlaybackStateHolder.observePlayback].
*/
class PlaybackObserverContinuation(
   private val holder: PlaybackStateHolder
) : suspend (A_2) -> Unit {
   override suspend fun invoke(scope: A_2) {
       holder.observePlayback()
   }
}
