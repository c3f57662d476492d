/*
 * Holds the age verification status, sheet state and failed-dialog flag as one serializable value
 * with defaults.
 */
package app.image.model

import app.ageverification.AgeVerificationStatus
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AgeVerificationUiState(
    val verificationStatus: AgeVerificationStatus = AgeVerificationStatus.NOT_VERIFIED,
    @Transient
    val verificationSheetState: ImageItemUiState = ImageItemUiState.Initial,
    val showAgeVerificationFailedDialog: Boolean = false,
) {
  companion object
}
