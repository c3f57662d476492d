package app.paging.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

/** A producer's view of a channel flow: the collector's scope, and the channel it sends into. */
class ChannelProducerScope(scope: CoroutineScope, channel: SendChannel<Any?>) :
    CoroutineScope by scope,
    SendChannel<Any?> by channel
