/*
 * Feed effect carrying a prompt for a moderation snackbar, printed as ShowImageModerationSnackbar.
 */
package app.imagefeed2

data class ImageModerationSnackbar(val prompt: String) : ImageFeedEffect {
    override fun toString(): String = "ShowImageModerationSnackbar(prompt=$prompt)"
}
