package app.image.model

/** An error the image-generation socket answers a request with, by its error code. */
enum class ImageGenerationError(val code: String) {
    IMAGE_QUERY_REJECTED("query_rejected"),
    IMAGE_RATE_LIMITED("rate_limited"),
    IMAGE_GENERATION_FAILED("generation_failed"),
}

/** The error of [code]; a code the app doesn't know counts as a failed generation. */
fun imageGenerationErrorOf(code: String?): ImageGenerationError =
    ImageGenerationError.entries.firstOrNull { it.code == code } ?: ImageGenerationError.IMAGE_GENERATION_FAILED

/** A request the socket refused or failed, as the repository reports it. */
data class ImageGenerationFailure(val error: ImageGenerationError)
