/*
 * Serializable record of a logged-in user's profile, one of the two UserProfileData kinds, with a
 * display name built from the parts of the name.
 */
package userprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ai.x.subsystem.grok.userprofile.UserProfileData.LoggedInUserProfileData")
data class LoggedInUserProfileData(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val profileImage: String?,
    val birthDate: kotlinx.datetime.Instant?,
    val xUserName: String?,
) : UserProfileData {
    /**
     * Null parts are skipped: "Ann" and "Lee" give "Ann Lee", "Ann" and null give "Ann", and two
     * nulls give "".
     */
    val displayName: String = listOfNotNull(firstName, lastName).joinToString(separator = " ")
}
