package auth

/** The session token that the calls to the app's server carry: set by sign-in, null while signed out. */
class AuthInitialisationUseCase {
    @Volatile
    var token: String? = null
        private set

    fun update(token: String?) {
        this.token = token
    }
}
