package app.imagefeed2

/** What the feed's prompt bar takes. */
sealed interface InputMode {
    /** A video prompt for the opened image; [isResponding] while the video prompt mode is on. */
    data class VideoInputMode(val isResponding: Boolean) : InputMode

    /** An edit prompt for the opened image. */
    data class ImageInputMode(val isEnabled: Boolean) : InputMode

    /** A prompt that edits the opened media or a prompt being edited. */
    data object PromptInputMode : InputMode

    /** A new prompt for the feed. */
    data object DefaultInputMode : InputMode
}
