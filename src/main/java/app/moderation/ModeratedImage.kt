package app.moderation

/** A generated image the server moderated, with its prompt. */
data class ModeratedImage(val prompt: String)
