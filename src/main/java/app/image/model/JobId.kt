package app.image.model

import kotlin.jvm.JvmInline
import kotlinx.serialization.Serializable

/** The id of an image-generation job; encoded as the bare string. */
@Serializable
@JvmInline
value class JobId(val value: String)
