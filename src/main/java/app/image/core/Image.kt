package app.image.core

import kotlinx.serialization.Serializable

/** A generated image: its id, its address on the server and, once saved, its local file. */
@Serializable
data class Image(val id: String, val url: String, val path: String? = null)
