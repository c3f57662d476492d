@file:OptIn(ExperimentalStdlibApi::class)

package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher as x_2

import kotlin.coroutines.CoroutineContext.Element as g_2

import kotlin.coroutines.CoroutineContext.Key as h_2

import kotlin.coroutines.CoroutineContext as i_2

/**
 * Only plus and minusKey add behaviour; every other call goes straight to delegate.
 */
class ForwardingCoroutineContext(val delegate: i_2) : i_2 {
    override fun <R> fold(initial: R, operation: (R, g_2) -> R): R =
        delegate.fold(initial, operation)

    override fun <E : g_2> get(key: h_2<E>): E? =
        delegate.get(key)

    override fun minusKey(key: h_2<*>): i_2 {
        // The check reads the element from this context before the change and from result after
        // it, so both sides refer to the same key.
        val result = delegate.minusKey(key)
        // Reset the current element when the new context no longer holds the same one.
        val current = get(x_2.Key) as x_2?
        val next = result.get(x_2.Key) as x_2?
        if (current is ResettableElement && current != next) {
            current.count = 0
        }
        // Wrapping the result again keeps the reset check in place for the next plus or minusKey.
        return ForwardingCoroutineContext(result)
    }

    override fun plus(context: i_2): i_2 {
        val result = delegate.plus(context)
        // Reset the current element when the new context no longer holds the same one.
        val current = get(x_2.Key) as x_2?
        val next = result.get(x_2.Key) as x_2?
        if (current is ResettableElement && current != next) {
            current.count = 0
        }
        return ForwardingCoroutineContext(result)
    }

    /**
     * Hash comes from delegate alone, matching equals, which also compares against delegate.
     */
    override fun hashCode(): Int = delegate.hashCode()

    override fun equals(other: Any?): Boolean =
        if (other is ForwardingCoroutineContext) delegate == other.delegate else delegate == other

    override fun toString(): String =
        "ForwardingCoroutineContext(delegate=$delegate)"
}
