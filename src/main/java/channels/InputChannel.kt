// Hands on to a kotlinx.coroutines Channel of back events: send is its trySend, close its close.
package channels

import androidx.activity.BackEventCompat
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow

class InputChannel {
    private val channel = Channel<BackEventCompat>(Channel.BUFFERED, BufferOverflow.SUSPEND)

    fun send(backEvent: BackEventCompat) {
        channel.trySend(backEvent)
    }

    fun close(cause: Throwable?): Boolean = channel.close(cause)

    fun cancel(cause: java.util.concurrent.CancellationException?) = channel.cancel(cause)

    fun asFlow(): Flow<BackEventCompat> = channel.consumeAsFlow()
}
