/*
 * Runs flowCollectLambda in a new coroutine scope that waits for its launched producer.
 */
package app.paging.flow

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun stateFlowLambda(
  input: FlowCollector<Any?>,
  block: suspend (ChannelProducerScope) -> Unit) {
  coroutineScope { flowCollectLambda(this, input, block) }
}
