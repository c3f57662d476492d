/*
 * Free-text feedback whose type is always reported as "text_feedback".
 */
package app.image.model

data class TextFeedback(val feedback: String) : FeedbackData {
  override val type: String
    get() = "text_feedback"
}
