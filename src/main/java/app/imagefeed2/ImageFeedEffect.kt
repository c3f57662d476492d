package app.imagefeed2

/** A one-off thing the image feed shows: a snackbar or an error. */
sealed interface ImageFeedEffect
