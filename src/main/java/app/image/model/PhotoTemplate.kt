package app.image.model

import kotlinx.serialization.Serializable

/** A prompt offered for editing a picked photo. */
@Serializable
data class PhotoTemplate(val title: String, val prompt: String)
