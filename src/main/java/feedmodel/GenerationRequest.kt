package feedmodel

import seed.ImageSpec

/** What the feed asks the image generation for. */
sealed interface GenerationRequest {
    /** Images of a prompt. */
    data class Prompt(val text: String) : GenerationRequest

    /** More images like an image; [isInProgress] when that image already has a variation under way. */
    data class Variation(val spec: ImageSpec, val isInProgress: Boolean) : GenerationRequest
}
