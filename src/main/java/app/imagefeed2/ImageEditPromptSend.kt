/*
 * Prompt event holding edit text, printed as OnImageEditPromptSend.
 */
package app.imagefeed2

data class ImageEditPromptSend(val editPrompt: String) : ImagePromptEvent {
    override fun toString(): String = "OnImageEditPromptSend(editPrompt=$editPrompt)"
}
