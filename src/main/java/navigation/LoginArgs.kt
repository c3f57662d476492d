package navigation

import kotlinx.serialization.Serializable

/**
 * How the login screen is opened: with the one-time [token] of a web sign-in (from the app's link),
 * with an address to create an account for, and [referrer], the place that sent the user here.
 */
@Serializable
data class LoginArgs(
    val token: String? = null,
    val tokenType: String? = null,
    val createAccountEmail: String? = null,
    val referrer: String? = null,
)
