package app.image.model

import kotlinx.serialization.Serializable

/** The edit of an opened image: whether its prompt bar takes an edit prompt. */
@Serializable
data class ImageEditState(val isEnabled: Boolean = true)
