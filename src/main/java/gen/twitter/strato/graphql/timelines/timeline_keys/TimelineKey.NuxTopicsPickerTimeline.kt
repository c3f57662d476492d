/*
 * Serializable timeline key for a single TopicId; keys are equal when their TopicIds are equal,
 * and the hash and printed form come from the TopicId.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxTopicsPickerTimeline(val topicId: TopicId) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxTopicsPickerTimeline) return false

        if (topicId != other.topicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topicId.hashCode()
        return result
    }

    /**
     * The printed form is TimelineKey(nuxTopicsPickerTimeline=…), with the TopicId's own toString
     * text after the equals sign.
     */
    override fun toString(): String =
        "TimelineKey(" +
            "nuxTopicsPickerTimeline=${topicId}" +
            ")"
}
