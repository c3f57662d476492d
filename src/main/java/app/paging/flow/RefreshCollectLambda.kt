/*
 * Forwards every event consumed from the snapshot's page event channel to the producer scope.
 */
package app.paging.flow

import app.collect.ForwardingCollector
import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun refreshCollectLambda(
  snapshot: PageSnapshot,
  producer: ChannelProducerScope) {
  snapshot.pageEventChannel.consumeAsFlow().collect(ForwardingCollector(8, producer))
}
