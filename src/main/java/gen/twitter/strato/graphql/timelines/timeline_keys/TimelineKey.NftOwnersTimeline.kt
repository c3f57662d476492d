/*
 * Serializable timeline key holding an owner id as a String; two keys are equal only when the id
 * strings match exactly, case included, and the hash is the string's own hash.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable as SerializableAnnotation

@SerializableAnnotation
class NftOwnersTimeline(val ownerId: String) : TimelineKey() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NftOwnersTimeline) return false

        if (ownerId != other.ownerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ownerId.hashCode()
        return result
    }

    /**
     * The id is inserted as is, without quotes or escaping.
     */
    override fun toString(): String =
        "TimelineKey(" +
            "nftOwnersTimeline=${ownerId}" +
            ")"
}
