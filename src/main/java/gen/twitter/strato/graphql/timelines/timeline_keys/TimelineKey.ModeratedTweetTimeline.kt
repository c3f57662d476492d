/*
 * Serializable timeline key for one tweet id; two instances are equal exactly when their tweet ids
 * match, and the hash comes from that id.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class ModeratedTweetTimeline(val tweetId: Long) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModeratedTweetTimeline) return false

        if (tweetId != other.tweetId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tweetId.hashCode()
        return result
    }

    /**
     * For example, tweet id 42 prints as TimelineKey(moderatedTweetTimeline=42).
     */
    override fun toString(): String =
        "TimelineKey(" +
            "moderatedTweetTimeline=${tweetId}" +
            ")"
}
