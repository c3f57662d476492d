/*
 * Samples an upstream flow: values land in a conflated channel, and each tick from a second
 * producer forwards the newest value not yet emitted downstream. One select loop owns the pending
 * value, so receives and ticks never overlap. The file-level suppressions permit use of the
 * library-internal NULL and DONE markers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalCoroutinesApi::class)

package app.conversation.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.DONE
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.selects.select

class ConversationStateCollector(private val outer: Flow<Any?>) {

    suspend operator fun invoke(scope: CoroutineScope, downstream: FlowCollector<Any?>) {
        // Only the latest upstream value is kept until the ticker fires.
        val values = scope.produce(capacity = Channel.CONFLATED) {
            // Nulls are wrapped as NULL so that a real null stays distinct from the null in
            // lastValue that means nothing is pending.
            outer.collect { value -> send(value ?: NULL) }
        }
        var lastValue: Any? = null
        val ticker = scope.produce<Unit>(capacity = 0) { sendTicks() }
        // Runs until the upstream channel is closed.
        while (lastValue !== DONE) {
            select<Unit> {
                values.onReceiveCatching { result ->
                    result
                        .onSuccess { lastValue = it }
                        .onFailure {
                            // A close with a cause rethrows it; a normal close stops the ticker
                            // and sets DONE, which ends the loop.
                            it?.let { throw it }
                            ticker.cancel()
                            lastValue = DONE
                        }
                }
                ticker.onReceive {
                    // Example: upstream sends a then b, and a tick emits b; a second tick with no
                    // new value finds null, so the loop continues without emitting.
                    val value = lastValue ?: return@onReceive
                    lastValue = null
                    downstream.emit(if (value === NULL) null else value)
                }
            }
        }
    }
}
