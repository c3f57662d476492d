package app.image.model

/**
 * Feedback a user gives on an image; type tags its kind.
 */
interface FeedbackData {
    val type: String
}
