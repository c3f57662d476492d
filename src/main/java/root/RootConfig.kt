package root

import kotlinx.serialization.Serializable

/** The screens the root stack can hold. */
@Serializable
sealed interface RootConfig {
    /** Sign-in, shown first when the app requires a signed-in user. */
    @Serializable
    data object Login : RootConfig

    /** The conversation home. */
    @Serializable
    data object Home : RootConfig

    /** The paywall, opened from [source] (e.g. the chat's rate-limit upgrade prompt). */
    @Serializable
    data class Paywall(val source: String) : RootConfig
}
