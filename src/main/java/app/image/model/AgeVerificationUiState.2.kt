package app.image.model

import verification.VerificationStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AgeVerificationUiState(
    val verificationStatus: VerificationStatus = VerificationStatus.NOT_VERIFIED,
    @Transient
    val verificationSheetState: ImagineSocketListener = ImagineSocketListener.Initial,
    val showAgeVerificationFailedDialog: Boolean = false
)
