/*
 * Holds a value together with an AnalyticsEvent and a SnapshotKey. Values are compared through the
 * event's areEquivalent and hashed with its hash, so whether two snapshots are equal follows the
 * event's rules once their events match.
 */
package app.coroutine

import app.keys.SnapshotKey
import app.sizing.AnalyticsEvent

class ContextSnapshot(
    val value: Any?,
    val context: AnalyticsEvent,
    val key: SnapshotKey
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContextSnapshot) return false
        return context == other.context &&
                context.areEquivalent(value, other.value) &&
                key == other.key
    }

    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + context.hash(value)
        return 31 * result + key.hashCode()
    }
}
