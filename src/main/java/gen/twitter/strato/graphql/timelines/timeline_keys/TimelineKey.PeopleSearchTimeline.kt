/*
 * Serializable timeline key wrapping a SearchQuery; equals, hashCode and toString each delegate to
 * that query, so two keys match only when SearchQuery's own equality says their queries are equal.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class PeopleSearchTimeline(val query: SearchQuery) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PeopleSearchTimeline) return false

        if (query != other.query) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        return result
    }

    override fun toString(): String =
        "TimelineKey(" +
            "peopleSearchTimeline=${query}" +
            ")"
}
