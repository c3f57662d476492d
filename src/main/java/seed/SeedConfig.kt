package seed

import app.image.model.ImageWithPrompt
import app.image.model.PhotoTemplate
import kotlinx.serialization.Serializable

/**
 * What an image screen starts from: an [image] to vary or edit ([openEditor] opens its editor), or a
 * [pickedPhoto] to edit. The plain feed has neither and follows the generation.
 */
@Serializable
data class SeedConfig(
    val image: ImageWithPrompt? = null,
    val openEditor: Boolean = false,
    val pickedPhoto: PickedPhoto? = null,
) {
    val observeGeneration: Boolean get() = image == null && pickedPhoto == null
}

/** The size asked of a variation. */
@Serializable
data class ImageSpec(val width: Int, val height: Int = width)

/** A photo the user picked to edit (its content URI), with the template chosen for it. */
@Serializable
data class PickedPhoto(val uri: String, val template: PhotoTemplate? = null)

/** [SeedConfig]'s serializer, under the name the args serializer uses. */
val SeedConfigSerializer = SeedConfig.serializer()
