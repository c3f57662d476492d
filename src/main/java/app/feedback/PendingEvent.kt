package app.feedback

/**
 * equals is still generated from the three constructor fields, unlike the overridden hashCode.
 */
data class PendingEvent(
    val event: String,
    val properties: Map<*, *>?,
    val statsigOnly: Boolean,
) {
    // The event carries an always-null value slot, which still counts in the hash and the string form.
    override fun hashCode(): Int =
        (event.hashCode() * 31 * 31 + (properties?.hashCode() ?: 0)) * 31 + statsigOnly.hashCode()

    override fun toString(): String =
        "PendingEvent(event=$event, value=null, properties=$properties, statsigOnly=$statsigOnly)"
}
