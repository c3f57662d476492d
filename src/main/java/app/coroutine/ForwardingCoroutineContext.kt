/*
 * Wraps a CoroutineContext and passes lookups, folds, hashing and equality through to it, while
 * plus and minusKey wrap their result in a new ForwardingCoroutineContext so the wrapper stays in
 * place. Before returning, both compare the dispatcher in this context with the one in the result.
 * If this context's dispatcher is a ResettableElement and differs from the result's, its count is
 * set to zero.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.coroutine

import kotlinx.coroutines.CoroutineDispatcher

import kotlin.coroutines.CoroutineContext

class ForwardingCoroutineContext(val delegate: CoroutineContext) : CoroutineContext {
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        delegate.fold(initial, operation)

    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        delegate.get(key)

    /**
     * Example: removing CoroutineDispatcher.Key leaves next null, so a ResettableElement
     * dispatcher is reset. The reset is skipped when the result keeps an equal dispatcher or when
     * the current one is not a ResettableElement.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        val result = delegate.minusKey(key)
        // Reset the current element when the new context no longer holds the same one.
        val current = get(CoroutineDispatcher.Key) as CoroutineDispatcher?
        val next = result.get(CoroutineDispatcher.Key) as CoroutineDispatcher?
        if (current is ResettableElement && current != next) {
            current.count = 0
        }
        return ForwardingCoroutineContext(result)
    }

    override fun plus(context: CoroutineContext): CoroutineContext {
        val result = delegate.plus(context)
        // Reset the current element when the new context no longer holds the same one.
        val current = get(CoroutineDispatcher.Key) as CoroutineDispatcher?
        val next = result.get(CoroutineDispatcher.Key) as CoroutineDispatcher?
        if (current is ResettableElement && current != next) {
            current.count = 0
        }
        return ForwardingCoroutineContext(result)
    }

    override fun hashCode(): Int = delegate.hashCode()

    /**
     * Another wrapper is unwrapped so that two wrappers over equal contexts are equal, and
     * hashCode uses the delegate's hash to match.
     */
    override fun equals(other: Any?): Boolean =
        if (other is ForwardingCoroutineContext) delegate == other.delegate else delegate == other

    override fun toString(): String =
        "ForwardingCoroutineContext(delegate=$delegate)"
}
