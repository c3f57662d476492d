package model

import kotlinx.datetime.Instant
import methods.ExistingLoginMethod

/** The sign-ins that go through the web: by X, or by an organisation's SSO. */
enum class LoginProvider { X, SSO }

/** What a sign-in call ends in: a session, or the address's existing sign-in methods. */
sealed interface LoginResult

data class SessionLoginResult(val session: UserSession) : LoginResult

/** [email] has no account reachable this way; [methods] are the ways it signs in (none: no account). */
data class ExistingAccountLoginResult(val email: String, val methods: List<ExistingLoginMethod>) : LoginResult

enum class SessionStatus { Active, MfaRequired }

/** A session of the app's server: [token] signs the calls; with MfaRequired only the second-factor steps. */
data class UserSession(val userId: String, val token: String, val status: SessionStatus)

enum class MfaDeviceType { Totp, WebAuthn }

/** A second-factor device of the user; [lastUsedAt] is null when it was never used. */
data class MfaDevice(val id: String, val name: String, val type: MfaDeviceType, val lastUsedAt: Instant?)
