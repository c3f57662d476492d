package app.compose.state

/**
 * Pairs a request's current-bounds provider with its continuation.
 */
class RequestInfo(
    val currentBounds: Q2.e_2,
    val continuation: kotlinx.coroutines.CancellableContinuation<Unit>,
) {

    /**
     * Returns a debug string representation of this request.
     *
     * @return A String containing the request identity, current bounds and continuation
     */
    override fun toString(): String {
        // The context element is looked up but not used.
        continuation.context.get(kotlinx.coroutines.CoroutineName.Key) as kotlinx.coroutines.CoroutineName?
        val hexIdentity = hashCode().toString(16)
        // The identity is the hash code in base 16, so two requests with equal fields still print
        // different identities.
        return "Request@" + hexIdentity + "(currentBounds()=" + currentBounds.invoke() + ", continuation=" + continuation + ")"
    }
}
