/*
 * Wraps a single GenerationErrorType value, with data-class equality and hashing.
 */
package app.image.model

data class GenerationError(
    val error: GenerationErrorType,
)
