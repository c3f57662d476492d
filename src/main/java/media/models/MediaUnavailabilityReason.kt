package media.models

/** Why a media item can't be shown: CopyrightViolation or one of the objects below. */
sealed class MediaUnavailabilityReason {
    object Deleted : MediaUnavailabilityReason()

    object Dmcaed : MediaUnavailabilityReason()

    object Geoblocked : MediaUnavailabilityReason()
}
