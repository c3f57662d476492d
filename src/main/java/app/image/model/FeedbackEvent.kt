package app.image.model

/**
 * An action a user takes on an image, such as SubmitFeedback.
 */
interface FeedbackEvent
