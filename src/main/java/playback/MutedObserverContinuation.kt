/*
 * Coroutine body that ignores its scope and just runs observeMuted on the holder.
 */
package playback

import kotlinx.coroutines.CoroutineScope as A_2

class MutedObserverContinuation(
    private val holder: MutedStateHolder
) : suspend (A_2) -> Unit {
    override suspend fun invoke(scope: A_2) {
        holder.observeMuted()
    }
}
