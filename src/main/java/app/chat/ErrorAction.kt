package app.chat

import kotlinx.serialization.Serializable

/** What the user can do about an error: upgrade the plan, sign in, or retry. */
@Serializable
enum class ErrorAction { UPGRADE, LOGIN, RETRY }
