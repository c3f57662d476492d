/*
 * Prompt event pairing prompt text with an isPromptEdit flag, printed as OnImagePromptSend.
 */
package app.imagefeed2

data class ImagePromptSend(
    val prompt: String,
    val isPromptEdit: Boolean,
) : ImagePromptEvent {
    override fun toString(): String = "OnImagePromptSend(prompt=$prompt, isPromptEdit=$isPromptEdit)"
}
