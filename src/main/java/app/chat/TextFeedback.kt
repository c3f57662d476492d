/*
 * Feedback variant holding free text under the fixed category text_feedback.
 */
package app.chat

class TextFeedback(
    val feedback: String = "",
) : FeedbackBase() {
    override val category: String = "text_feedback"

    /**
     * Equality is by content, and because category is constant only feedback can differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFeedback) return false

        if (feedback != other.feedback) return false
        if (category != other.category) return false

        return true
    }

    /**
     * Hashes the same two fields that equals compares, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = feedback.hashCode()
        result = 31 * result + category.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextFeedback(feedback=$feedback, category=$category)"
    }

}
