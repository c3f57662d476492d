/*
 * One image-generation update: image, coverage, final and moderated flags, render style, and an
 * optional link to the previous update.
 */
package app.chat

import model.Attachment as MediaItem

data class ImageGenerationData(
    val media: MediaItem?,
    val requestId: String,
    val imageUrl: String,
    val coverage: Float,
    val isFinal: Boolean,
    val isModerated: Boolean = false,
    val renderStyle: RenderStyle = RenderStyle.SWEEP_FROM_TOP,
    val previousImageGenerationData: ImageGenerationData? = null,
)
