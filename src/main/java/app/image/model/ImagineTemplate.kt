package app.image.model

import kotlinx.serialization.Serializable

/** A ready-made prompt the feed offers, with a preview of what it makes. */
@Serializable(with = ImagineTemplateSerializer::class)
data class ImagineTemplate(
    val id: TemplateId,
    val title: String,
    val prompt: String,
    val mode: String?,
    val videoPreviewUrl: String,
    val imagePreviewUrl: String?,
)

/** The id of an [ImagineTemplate]; encoded as the bare string. */
@Serializable
@JvmInline
value class TemplateId(val value: String)

/** The serializer of [TemplateId], under the name the template serializer uses. */
val TemplateIdSerializer = TemplateId.serializer()
