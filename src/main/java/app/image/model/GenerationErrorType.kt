package app.image.model

/** Why a generation failed, as the feed reports it to the user. */
enum class GenerationErrorType {
    RATE_LIMIT_EXCEEDED,
    QUERY_REJECTED,
    GENERATION_FAILED,
}
