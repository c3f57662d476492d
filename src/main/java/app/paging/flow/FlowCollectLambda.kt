/*
 * Launches a producer in the given scope and re-emits each item it sends through a rendezvous
 * channel, so each send waits until its item is taken; the producer job is cancelled once the
 * channel closes normally.
 */
package app.paging.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal suspend fun flowCollectLambda(
  scope: CoroutineScope,
  flow: FlowCollector<Any?>,
  block: suspend (ChannelProducerScope) -> Unit) {
  val channel = Channel<Any?>(Channel.RENDEZVOUS)
  val job: Job = scope.launch { channelProduceLambda(channel, block) }
  for (item in channel) {
    flow.emit(item)
  }
  job.cancel(null)
}
