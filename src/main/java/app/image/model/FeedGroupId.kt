package app.image.model

import kotlinx.serialization.Serializable

/** The id of a feed group: the id of the request that made it. */
@Serializable(with = FeedGroupIdSerializer::class)
@JvmInline
value class FeedGroupId(val value: String) {
    override fun toString(): String = value
}
