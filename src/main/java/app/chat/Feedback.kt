package app.chat

/** The user's rating of an answer: FeedbackNone is a thumbs up, a FeedbackBase a thumbs down with its category. */
sealed interface Feedback

abstract class FeedbackBase : Feedback {
    abstract val category: String
}

data object FeedbackNone : Feedback

/** A thumbs down with only its category, no written reason. */
data class CategoryFeedback(override val category: String) : FeedbackBase()
