package session

import auth.AuthInitialisationUseCase
import model.UserSession

/** Keeps the server session of the sign-in under way: its token signs the app's calls from then on. */
class SessionManager(private val auth: AuthInitialisationUseCase) {
    @Volatile
    var current: UserSession? = null
        private set

    fun saveSession(session: UserSession) {
        current = session
        auth.update(session.token)
    }
}
