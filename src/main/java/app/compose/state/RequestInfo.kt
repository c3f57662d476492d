package app.compose.state

/**
 * Pairs a request's current-bounds provider with its continuation.
 */
class RequestInfo(
    val currentBounds: Q2.e_2,
    val continuation: Of.k_2,
) {

    /**
     * Returns a debug string representation of this request.
     *
     * @return A String containing the request identity, current bounds and continuation
     */
    override fun toString(): String {
        // The context element is looked up but not used.
        continuation.z0.get(Of.z_2.x) as Of.z_2?
        val hexIdentity = hashCode().toString(16)
        // The identity is the hash code in base 16, so two requests with equal fields still print
        // different identities.
        return "Request@" + hexIdentity + "(currentBounds()=" + currentBounds.invoke() + ", continuation=" + continuation + ")"
    }
}
