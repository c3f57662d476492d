package auth.login

import androidx.credentials.CredentialOption
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import methods.ExistingLoginMethod
import model.LoginProvider
import navigation.LoginArgs

/** What the login screen shows and the taps it hands to its component. */
interface LoginComponentContract {
    val state: StateFlow<LoginUiState>

    /** One-off work for the screen: the credential request, the web sign-ins, failure notices. */
    val events: Flow<LoginEvent>

    fun onGoogleLoginTapped()

    fun onEmailLoginTapped()

    fun onProviderLoginTapped(provider: LoginProvider, redirectUrl: String?)

    /** The Credential Manager's answer to a [CredentialRequestEvent]: a response, or the error. */
    fun onCredentialResult(request: GetCredentialRequest, response: GetCredentialResponse?, error: Exception?)

    fun onExistingLoginMethodTapped(method: ExistingLoginMethod)

    fun onExistingLoginMethodsDismissed()

    fun onCreateNewAccountTapped()

    fun onMfaOptionSelected(option: MfaOption)

    fun onMfaOptionCleared()

    fun onMfaCodeChanged(code: String)

    fun onMfaCodeSubmitted()

    fun onSkip()

    fun onReset()
}

/**
 * The login screen's state: the form ([args]), the multi-factor step ([mfaState]) and the sheet of
 * the address's existing sign-in methods ([existingLoginMethods]), each null while not shown.
 */
data class LoginUiState(
    val args: LoginFormState,
    val isLoading: Boolean,
    val isPasskeyAvailable: Boolean,
    val mfaState: MfaState?,
    val existingLoginMethods: ExistingLoginMethods?,
)

/** [credential] is the Google credential of the last sign-in, kept for a create-account call. */
data class LoginFormState(
    val loginArgs: LoginArgs? = null,
    val pendingMessage: String? = null,
    val createAccountEmail: String? = null,
    val credential: GetCredentialResponse? = null,
    val provider: String? = null,
    val isEmailLoading: Boolean = false,
    val isGoogleLoading: Boolean = false,
)

/** The second factors to pick from, the picked one, and the code typed for it. */
data class MfaState(val options: List<MfaOption>, val selectedOption: MfaOption?, val code: String?)

/** A second-factor device; [lastUsed] is already formatted for the screen. */
data class MfaOption(
    val id: String,
    val name: String,
    val lastUsed: String?,
    val isPasskey: Boolean,
    val isLoading: Boolean,
    val code: String,
)

/** The ways [email] already signs in (none when it has no account yet). */
data class ExistingLoginMethods(val email: String, val methods: List<ExistingLoginMethod>)

/** Told by the login screen's owner: the user went on without signing in. */
fun interface LoginCallbacks {
    fun onSkipped()
}

/** The message to show on the login screen when it opens (e.g. why signing in is needed). */
class LoginSessionHolder {
    var pendingMessage: String? = null
}

sealed interface LoginEvent

/** Signing in failed: the screen tells the user. */
data object LoginFailedEvent : LoginEvent

data object NoMfaDevicesEvent : LoginEvent

data object MfaDevicesLoadFailedEvent : LoginEvent

/** Opens the web sign-in by email. */
data object EmailLoginEvent : LoginEvent

/** Opens the web sign-in of [provider], at [redirectUrl] when the server named one. */
data class ProviderLoginEvent(val provider: LoginProvider, val redirectUrl: String?) : LoginEvent

/** Opens the web sign-up for [email]. */
data class CreateAccountEvent(val email: String) : LoginEvent

/** Asks the Credential Manager for [request] (made of [option]). */
data class CredentialRequestEvent(val request: GetCredentialRequest, val option: CredentialOption) : LoginEvent
