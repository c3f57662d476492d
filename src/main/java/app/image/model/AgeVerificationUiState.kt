package app.image.model

import kotlinx.serialization.Serializable

/**
 * The defaults describe a user not yet verified, with no failure dialog shown.
 */
@Serializable
data class AgeVerificationUiState(
    val verificationStatus: AgeVerificationStatus = AgeVerificationStatus.NOT_VERIFIED,
    val showAgeVerificationFailedDialog: Boolean = false,
) {
  companion object
}
