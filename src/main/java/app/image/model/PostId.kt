package app.image.model

import kotlinx.serialization.Serializable

/** The id of a media post. */
@Serializable
@JvmInline
value class PostId(val value: String)
