package status

/** The state of the follow-up generation asked of an image (a variation). */
sealed interface ImageStatus {
    /** Waiting behind another generation of the same image. */
    data object Queued : ImageStatus

    data class InProgress(val progress: Float) : ImageStatus

    data object Completed : ImageStatus

    data object Failed : ImageStatus
}
