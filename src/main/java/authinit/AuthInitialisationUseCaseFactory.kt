// Hands on to javax.inject.Provider.
package authinit

import auth.AuthInitialisationUseCase

/** Hands out the session token's holder to the repositories that call the app's server. */
typealias AuthInitialisationUseCaseFactory = javax.inject.Provider<AuthInitialisationUseCase>
