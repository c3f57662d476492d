/*
 * Serializable timeline key around one TopicId; two keys are equal only when their TopicIds are
 * equal by TopicId's own equals, and the key's hash is the TopicId's hash.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NuxCategoryPickerTimeline(val topicId: TopicId) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NuxCategoryPickerTimeline) return false

        if (topicId != other.topicId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = topicId.hashCode()
        return result
    }

    /**
     * The topic id is printed through TopicId's own toString.
     */
    override fun toString(): String =
        "TimelineKey(" +
            "nuxCategoryPickerTimeline=${topicId}" +
            ")"
}
