/*
 * Wraps the given scope and channel in a ChannelProducerScope and runs the block with it.
 */
package app.paging.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

internal suspend fun channelScopeLambda(
  item: CoroutineScope,
  channel: Channel<Any?>,
  block: suspend (ChannelProducerScope) -> Unit) {
  block(ChannelProducerScope(item, channel))
}
