/*
 * JSON payload for one video generation job; only userAssetId and customPrompt may be absent,
 * defaulting to null when decoded.
 */
package app.video

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the descriptor name to the worker's package path rather than this package.
 */
@Serializable
@SerialName("ai.x.grok.image.work.VideoGenerationInput")
data class VideoGenerationInput(
    val imageUrl: String,
    val userAssetId: String? = null,
    val customPrompt: String? = null,
    val mode: String,
    val grokUserId: String,
)
