/*
 * A FeedbackEvent that carries feedback data together with the feedback sheet state.
 */
package app.image.model

data class SubmitFeedback(
    val feedback: FeedbackData,
    val feedbackSheetState: FeedbackSheetState,
) : FeedbackEvent
