package credentials

import account.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import user.UserId

/** The signed-in user's session. */
data class Credentials(val user: User) {
    val userId: UserId get() = UserId(user.id)
}

/** Holds the current credentials; null while nobody is signed in. */
class CredentialsRepository {
    private val state = MutableStateFlow<Credentials?>(null)

    val credentials: StateFlow<Credentials?> = state.asStateFlow()

    fun save(credentials: Credentials) {
        state.value = credentials
    }

    fun clear() {
        state.value = null
    }
}
