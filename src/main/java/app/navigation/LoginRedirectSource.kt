package app.navigation

import kotlinx.serialization.Serializable

/** Why the app sends the user to sign in. */
@Serializable
enum class LoginRedirectSource { RateLimit, Error }
