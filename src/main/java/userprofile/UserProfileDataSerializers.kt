/*
 * Builds the polymorphic serializer for UserProfileData, pairing each of its two kinds with that
 * kind's own serializer.
 */
package userprofile

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

class UserProfileDataSerializers {
    // Polymorphic serializer over the two profile kinds.
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<UserProfileData> = SealedClassSerializer(
        "ai.x.subsystem.grok.userprofile.UserProfileData",
        UserProfileData::class,
        arrayOf<KClass<out UserProfileData>>(AnonUserProfile::class, LoggedInUserProfileData::class),
        arrayOf<KSerializer<out UserProfileData>>(AnonUserProfile.serializer(), LoggedInUserProfileData.serializer()),
    )

    companion object Companion {
        // Shared instance, so callers do not need to create their own.
        val instance = UserProfileDataSerializers()
    }
}
