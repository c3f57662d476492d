package app.ageverification

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Where the user stands with the age check. */
@Serializable
@SerialName("ai.x.grok.ageverification.AgeVerificationStatus")
enum class AgeVerificationStatus {
    NOT_VERIFIED,
    REQUIRED,
    VERIFIED,
    DECLINED,
    UNDER_AGE,
}
