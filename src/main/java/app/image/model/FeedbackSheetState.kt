package app.image.model

/** The feedback sheet over an image, while it shows. */
sealed interface FeedbackSheetState
