package startup

import user.UserId

/** Who the app starts for: a signed-in user or nobody. */
sealed interface AuthState

data object UnauthenticatedState : AuthState

/** [installReferrer] is the Play install referrer, attached when its feature is on. */
data class AuthenticatedState(val userId: UserId, val installReferrer: String? = null) : AuthState
