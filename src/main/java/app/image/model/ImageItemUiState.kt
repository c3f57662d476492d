package app.image.model

/** The age check's sheet: [Initial] while hidden, [Pending] while it asks before [image] opens. */
sealed interface ImageItemUiState {
    data object Initial : ImageItemUiState

    data class Pending(val image: ImageWithPrompt) : ImageItemUiState
}
