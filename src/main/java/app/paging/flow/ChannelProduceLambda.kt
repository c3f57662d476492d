/*
 * Runs the block in a child scope, then closes the channel normally or with any throwable raised.
 */
package app.paging.flow

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope

internal suspend fun channelProduceLambda(
  channel: Channel<Any?>,
  block: suspend (ChannelProducerScope) -> Unit) {
  try {
    coroutineScope { channelScopeLambda(this, channel, block) }
    channel.close()
  } catch (e: Throwable) {
    channel.close(e)
  }
}
