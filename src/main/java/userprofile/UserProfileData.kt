package userprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The profile shown for the app's user: a signed-in one's, or that of nobody signed in (UserProfileDataSerializers). */
sealed interface UserProfileData

@Serializable
@SerialName("ai.x.subsystem.grok.userprofile.UserProfileData.AnonUserProfile")
data object AnonUserProfile : UserProfileData
