package app.image.model

import kotlinx.serialization.Serializable

/** The state of a local image (a picked photo being edited, or a video made from an image). */
@Serializable
sealed interface LocalImageStatus {
    @Serializable
    data object Error : LocalImageStatus

    @Serializable
    data object Pending : LocalImageStatus

    @Serializable
    data class Progress(val value: Float) : LocalImageStatus

    @Serializable
    data class Partial(val value: Float) : LocalImageStatus

    @Serializable
    data object Completed : LocalImageStatus

    sealed interface Processing : LocalImageStatus {
        @Serializable
        data object CaldaZaStarted : Processing
    }

    companion object {
        /** True while the image is still being made. */
        fun isActive(status: LocalImageStatus?): Boolean =
            status is Pending || status is Progress || status is Partial || status is Processing
    }
}
