/*
 * Drives a login screen: one LoginUiState lives in a state flow, and one-shot LoginEvent values go
 * through a channel that the UI collects to navigate, show errors or launch credential requests.
 * User actions and login arguments start suspend calls on AuthRepository inside a scope bound to
 * the component's lifecycle. Every LoginResult passes through handleLoginResult, whether it comes
 * from a token, a Google ID token, account creation or the repository's own loginResults flow.
 * That method splits into a session path (save, then MFA or finishLogin) and an existing-account
 * path that shows other login methods. Back presses skip login only while no MFA or
 * existing-methods state is set.
 */
package auth.login

import app.feedback.GrokAnalyticsTracker
import app.feedback.AnalyticsEvent
import analytics.EventTracker
import android.os.Bundle
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import format.formatLastUsed
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.LogException
import logging.LogLevel
import logging.LogRegistry
import methods.ExistingLoginMethod
import model.ExistingAccountLoginResult
import model.LoginProvider
import model.LoginResult
import model.MfaDeviceType
import model.SessionLoginResult
import model.SessionStatus
import model.UserSession
import navigation.LoginArgs
import platform.ResourceContext
import repository.AuthRepository
import result.CallFailure
import result.CallResult
import result.CallSuccess
import session.SessionManager
import sso.ssoRedirectUrl
import kotlin.coroutines.CoroutineContext

/**
 * Implements LoginComponentContract and delegates ComponentContext to the given context, which is
 * where lifecycle and backHandler below come from.
 */
class LoginComponent(
    componentContext: ComponentContext,
    args: LoginArgs,
    skipCallback: LoginCallbacks,
    authRepository: AuthRepository,
    sessionManager: SessionManager,
    sessionHolder: LoginSessionHolder,
    analytics: GrokAnalyticsTracker,
    eventTracker: EventTracker,
    contextHolder: CoroutineContext,
    resourceContext: ResourceContext,
) : LoginComponentContract, ComponentContext by componentContext {
    private val skipCallback = skipCallback
    private val authRepository = authRepository
    private val sessionManager = sessionManager
    /**
     * The holder's pendingMessage is shared state: handleArgs copies it into the form, and onSkip,
     * onReset and handleSession clear it.
     */
    private val sessionHolder = sessionHolder
    private val analytics = analytics
    private val eventTracker = eventTracker
    private val resourceContext = resourceContext

    /**
     * Essenty's coroutineScope is cancelled when this component's lifecycle is destroyed, so
     * repository calls launched here stop with it.
     */
    private val scope = coroutineScope(contextHolder)

    /**
     * mfaState and existingLoginMethods stay null until MFA or existing-account handling fills
     * them, and the back callback is keyed on both being null.
     */
    private val uiState = MutableStateFlow(
        LoginUiState(LoginFormState(), false, false, null, null)
    )

    /**
     * A default Channel() is a rendezvous channel: send suspends until a collector takes the
     * event, which is why callers send from scope.launch instead of blocking a UI callback.
     */
    private val eventChannel: Channel<LoginEvent> by lazy { Channel() }

    init {
        // This runs before handleArgs stores the login arguments, so track finds no referrer and
        // this event carries none.
        track(AnalyticsEvent.AUTH_LOGIN_SHOWN, emptyMap())
        handleArgs(args, null)

        // A back press is treated the same as tapping skip.
        val backCallback = BackCallback(onBack = ::onSkip)
        componentContext.backHandler.register(backCallback)

        scope.launch {
            // Results can also arrive from the repository's own flow, and they take the same
            // handleLoginResult path as results requested here.
            authRepository.loginResults.collect { handleLoginResult(it) }
        }

        scope.launch {
            uiState.collect {
                // For example, while the MFA list or the existing-methods sheet is shown, the
                // callback is disabled and back presses fall through to other handlers instead of
                // skipping login.
                backCallback.isEnabled = it.mfaState == null && it.existingLoginMethods == null
            }
        }

        val lifecycle = componentContext.lifecycle
        lifecycle.subscribe(
            object : Lifecycle.Callbacks {
                override fun onDestroy() {
                    // The callback unsubscribes itself before closing the channel; once the
                    // channel is closed, collectors of events complete.
                    lifecycle.unsubscribe(this)
                    eventChannel.close()
                }
            },
        )
    }

    /**
     * Passed as the server client id when onGoogleLoginTapped builds the Google ID option.
     */
    val googleClientId = "000000000000-placeholder.apps.googleusercontent.com"

    override val state: StateFlow<LoginUiState>
        get() = uiState

    override val events: Flow<LoginEvent>
        get() = eventChannel.receiveAsFlow()

    /**
     * Can be called again with new arguments; previousUrl is passed through to the token login,
     * and the init block passes null.
     */
    fun handleArgs(args: LoginArgs, previousUrl: String?) {
        uiState.update {
            // The holder's pending message is copied into the form so the UI can show it while
            // login is in progress.
            it.copy(args = it.args.copy(pendingMessage = sessionHolder.pendingMessage, loginArgs = args))
        }

        val token = args.token
        if (token != null) {
            scope.launch {
                when (val result = authRepository.loginWithToken(token, args.tokenType, previousUrl)) {
                    is CallSuccess -> handleLoginResult(result.value)
                    is CallFailure -> {
                        // On failure the email and Google spinners and the pending message are
                        // cleared before the failure event is sent.
                        resetLoading()
                        eventChannel.send(LoginFailedEvent)
                    }
                }
            }
        }

        val email = args.createAccountEmail
        if (email != null) {
            uiState.update { it.copy(args = it.args.copy(createAccountEmail = email)) }
            // The email is kept in the form and also sent as an event so the UI can open account
            // creation.
            scope.launch { eventChannel.send(CreateAccountEvent(email)) }
        }
    }

    /**
     * Returns the device-load failure unchanged, or CallSuccess even when the device list is
     * empty; handleSession, its only caller here, ignores the value.
     */
    suspend fun showMfaOptions(session: UserSession): CallResult<Unit> {
        val pendingMessage = "Handling pending session ${session.userId}"
        // Each log writer receives the message only when its minimum level is at or below Debug;
        // the error logs below filter the same way at Error.
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug("GrokLoginComponent", pendingMessage, null) }

        uiState.update { it.copy(isLoading = true) }

        val result = when (val devicesResult = authRepository.loadMfaDevices()) {
            is CallFailure -> devicesResult
            is CallSuccess -> {
                val devices = devicesResult.value
                if (devices.isNotEmpty()) {
                    uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            mfaState = MfaState(
                                devices.map { device ->
                                    MfaOption(
                                        device.id,
                                        device.name,
                                        device.lastUsedAt?.let {
                                            // A missing last-used time stays null, and a present
                                            // one is formatted with the app's resources and
                                            // locale.
                                            formatLastUsed(
                                                it,
                                                resourceContext.context.resources,
                                                resourceContext.locale,
                                            )
                                        },
                                        device.type == MfaDeviceType.WebAuthn,
                                        false,
                                        "",
                                    )
                                },
                                null,
                                null,
                            ),
                        )
                    }

                    // A single non-passkey device is selected right away
                    val options = uiState.value.mfaState?.options
                    // Reads the mapped options back from the state: one password-style device is
                    // chosen at once, while two devices or a single passkey wait for the user's
                    // choice.
                    if (options != null && options.size == 1 && !options.first().isPasskey) {
                        onMfaOptionSelected(options.first())
                    }
                } else {
                    // An empty list still sets a non-null MfaState, so the back callback stays
                    // disabled until the state is reset.
                    uiState.update { it.copy(isLoading = false, mfaState = MfaState(emptyList(), null, null)) }

                    val message = "No MFA devices found for user ${session.userId}"
                    val exception = LogException(LogRegistry.format("GrokLoginComponent", message), null)
                    LogRegistry.writers.values
                        .filter { it.minLevel <= LogLevel.Error }
                        .forEach { it.error("GrokLoginComponent", exception, message) }

                    eventChannel.send(NoMfaDevicesEvent)
                }
                CallSuccess(Unit)
            }
        }

        // On failure the logged exception carries the repository error as its cause, and the UI
        // gets a dedicated load-failed event.
        if (result is CallFailure) {
            uiState.update { it.copy(isLoading = false) }

            val exception = LogException(
                LogRegistry.format("GrokLoginComponent", "Failed to load MFA devices"),
                result.error,
            )
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Error }
                .forEach { it.error("GrokLoginComponent", exception, "Failed to load MFA devices") }

            eventChannel.send(MfaDevicesLoadFailedEvent)
        }
        return result
    }

    override fun onExistingLoginMethodsDismissed() {
        // Dismissing the sheet clears the spinners and sets existingLoginMethods to null, which
        // re-enables the back callback.
        track(AnalyticsEvent.AUTH_EXISTING_LOGIN_METHODS_DISMISSED, emptyMap())
        resetLoading()
        uiState.update { it.copy(existingLoginMethods = null) }
    }

    suspend fun handleCredentialResponse(response: GetCredentialResponse, nonce: String?) {
        val credential = response.credential
        // Only a custom credential whose type matches the Google ID token type is logged in. A
        // custom credential of any other type returns here with no event.
        if (credential is CustomCredential) {
            if (credential.type == "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL") {
                loginWithGoogleIdToken(credential.data, response, nonce)
            }
            return
        }

        // Any non-custom credential, such as a password or passkey, is logged as unexpected and
        // ends as a failed login.
        val exception = LogException(
            LogRegistry.format("GrokLoginComponent", "Unexpected type of credential"),
            null,
        )
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Error }
            .forEach { it.error("GrokLoginComponent", exception, "Unexpected type of credential") }

        resetLoading()
        eventChannel.send(LoginFailedEvent)
    }

    override fun onMfaCodeSubmitted() {
        uiState.update { it.copy(isLoading = true) }
        // The code goes with the selected option's id, which may be null when nothing is selected;
        // success continues to completeLogin.
        val mfaState = uiState.value.mfaState ?: return
        scope.launch {
            when (authRepository.verifyMfaCode(mfaState.selectedOption?.id, mfaState.code)) {
                is CallSuccess -> completeLogin()
                is CallFailure -> {
                    uiState.update { it.copy(isLoading = false) }
                    eventChannel.send(LoginFailedEvent)
                }
            }
        }
    }

    override fun onMfaOptionCleared() {
        // Only the selection is cleared; the typed code stays in MfaState.
        uiState.update { it.copy(mfaState = it.mfaState?.copy(selectedOption = null)) }
    }

    override fun onProviderLoginTapped(provider: LoginProvider, redirectUrl: String?) {
        // Maps the provider to its analytics name, for example SSO becomes "sso"; redirectUrl is
        // null for X taps and set for SSO redirects.
        val providerName = when (provider) {
            LoginProvider.X -> "nativeX"
            LoginProvider.SSO -> "sso"
        }
        track(AnalyticsEvent.AUTH_LOGIN_TAPPED, mapOf("provider" to providerName))
        scope.launch {
            eventChannel.send(ProviderLoginEvent(provider, redirectUrl))
        }
    }

    override fun onCredentialResult(
        request: GetCredentialRequest,
        response: GetCredentialResponse?,
        error: Exception?,
    ) {
        scope.launch {
            // A missing response or any error, including one alongside a response, ends as a
            // failed login. No nonce is passed.
            if (response != null && error == null) {
                handleCredentialResponse(response, null)
            } else {
                resetLoading()
                eventChannel.send(LoginFailedEvent)
            }
        }
    }

    suspend fun loginWithGoogleIdToken(data: Bundle, response: GetCredentialResponse, nonce: String?) {
        try {
            // createFrom throws GoogleIdTokenParsingException when the bundle does not hold a
            // valid token, which leads to the catch below.
            val idToken = GoogleIdTokenCredential.createFrom(data).idToken
            when (val result = authRepository.loginWithGoogle(idToken, nonce)) {
                is CallSuccess -> {
                    // The credential response is stored in the form so that
                    // onCreateNewAccountTapped can pass it to createAccount if the result turns
                    // out to be an existing account.
                    uiState.update { it.copy(args = it.args.copy(credential = response)) }
                    handleLoginResult(result.value)
                }

                is CallFailure -> {
                    // Accounts managed by SSO are sent to their SSO login instead
                    val redirectUrl = result.error.ssoRedirectUrl()
                    if (redirectUrl != null) {
                        onProviderLoginTapped(LoginProvider.SSO, redirectUrl)
                        // Returning here skips resetLoading, so the loading flags stay as they are
                        // while the SSO login event is sent.
                        return
                    }
                    resetLoading()
                    eventChannel.send(LoginFailedEvent)
                }
            }
        } catch (e: GoogleIdTokenParsingException) {
            val exception = LogException(
                LogRegistry.format("GrokLoginComponent", "Received an invalid google id token response"),
                e,
            )
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Error }
                .forEach { it.error("GrokLoginComponent", exception, "Received an invalid google id token response") }

            resetLoading()
            eventChannel.send(LoginFailedEvent)
        }
    }

    /**
     * The success path only records analytics. The provider is set by the email and Google taps,
     * so for example an X or token login reports AUTH_SUCCESS without a provider property.
     */
    suspend fun completeLogin() {
        val result = authRepository.finishLogin()
        if (result is CallSuccess) {
            val provider = uiState.value.args.provider
            val props = if (provider != null) mapOf("provider" to provider) else emptyMap()
            track(AnalyticsEvent.AUTH_SUCCESS, props)
        } else {
            uiState.update { it.copy(isLoading = false) }
            // Both the screen-level isLoading flag and the form's spinners and pending message are
            // cleared.
            resetLoading()
            eventChannel.send(LoginFailedEvent)
        }
    }

    /**
     * Copies the given props into a new map before adding the referrer, so the caller's map is not
     * changed. A "referrer" key in props is overwritten. Example: provider "google" with referrer
     * R gives {provider=google, referrer=R.toString()}.
     */
    fun track(event: AnalyticsEvent, props: Map<String, String>) {
        val referrer = uiState.value.args.loginArgs?.referrer

        val eventProps = mutableMapOf<String, String>()
        eventProps.putAll(props)
        if (referrer != null) {
            eventProps["referrer"] = referrer.toString()
        }

        analytics.track(event, eventProps)
    }

    /**
     * Clears only the email and Google spinners and the pending message; isLoading, mfaState and
     * existingLoginMethods are left as they are.
     */
    fun resetLoading() {
        uiState.update {
            it.copy(args = it.args.copy(isEmailLoading = false, pendingMessage = null, isGoogleLoading = false))
        }
    }

    override fun onMfaCodeChanged(code: String) {
        // The code is written both to MfaState and to the selected option. With no selection only
        // MfaState.code changes, and with no MfaState nothing changes.
        uiState.update { state ->
            val mfaState = state.mfaState
            state.copy(
                mfaState = mfaState?.copy(
                    selectedOption = mfaState.selectedOption?.copy(code = code),
                    code = code,
                ),
            )
        }
    }

    override fun onSkip() {
        track(AnalyticsEvent.AUTH_SKIP_TAPPED, emptyMap())
        // The pending message is dropped before control goes to the skip callback; back presses
        // reach this method too.
        sessionHolder.pendingMessage = null
        skipCallback.onSkipped()
    }

    override fun onCreateNewAccountTapped() {
        track(AnalyticsEvent.AUTH_EXISTING_LOGIN_METHODS_CREATE_NEW_ACCOUNT_TAPPED, emptyMap())
        // getAndUpdate clears the stored credential and the sheet in one step and returns the
        // earlier state, whose email and credential are then used. When no sheet was shown, the
        // method stops after the clearing.
        val previous = uiState.getAndUpdate {
            it.copy(args = it.args.copy(credential = null), existingLoginMethods = null)
        }
        val existingLoginMethods = previous.existingLoginMethods ?: return
        scope.launch {
            when (val result = authRepository.createAccount(existingLoginMethods.email, previous.args.credential)) {
                is CallSuccess -> handleLoginResult(result.value)
                is CallFailure -> {
                    resetLoading()
                    eventChannel.send(LoginFailedEvent)
                }
            }
        }
    }

    override fun onExistingLoginMethodTapped(method: ExistingLoginMethod) {
        track(AnalyticsEvent.AUTH_EXISTING_LOGIN_METHODS_TAPPED, mapOf("method" to method.name))
        // Spinners are reset and the sheet is closed before routing. Each method goes through its
        // normal tap handler, so AUTH_LOGIN_TAPPED is tracked as well.
        resetLoading()
        uiState.update { it.copy(existingLoginMethods = null) }
        when (method) {
            ExistingLoginMethod.Email -> onEmailLoginTapped()
            ExistingLoginMethod.X -> onProviderLoginTapped(LoginProvider.X, null)
            ExistingLoginMethod.Google -> onGoogleLoginTapped()
        }
    }

    suspend fun handleLoginResult(result: LoginResult) {
        when (result) {
            is SessionLoginResult -> handleSession(result.session)
            is ExistingAccountLoginResult -> {
                // An existing account is not logged in. Its email and available methods are shown
                // so the user can pick one or create a new account.
                uiState.update {
                    it.copy(existingLoginMethods = ExistingLoginMethods(result.email, result.methods))
                }
                track(AnalyticsEvent.AUTH_EXISTING_LOGIN_METHODS_SHOWN, emptyMap())
            }
        }
    }

    override fun onReset() {
        sessionHolder.pendingMessage = null
        // A fresh LoginFormState also drops the stored loginArgs, so later analytics carry no
        // referrer; existingLoginMethods is left unchanged.
        uiState.update { it.copy(args = LoginFormState(), mfaState = null) }
    }

    suspend fun handleSession(session: UserSession) {
        sessionHolder.pendingMessage = null
        // The session is saved before the status is checked, so it is stored in every branch,
        // including unexpected statuses.
        sessionManager.saveSession(session)

        when (session.status) {
            SessionStatus.MfaRequired -> {
                resetLoading()
                // The MFA loading result is not used; showMfaOptions has already reported any
                // failure itself.
                showMfaOptions(session)
            }

            SessionStatus.Active -> completeLogin()

            else -> {
                resetLoading()
                val message = "Unexpected session status: ${session.status}"
                val exception = LogException(LogRegistry.format("GrokLoginComponent", message), null)
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Error }
                    .forEach { it.error("GrokLoginComponent", exception, message) }
                eventChannel.send(LoginFailedEvent)
            }
        }
    }

    override fun onMfaOptionSelected(option: MfaOption) {
        // The selected option is marked as loading while the challenge is sent.
        uiState.update {
            it.copy(
                mfaState = it.mfaState?.copy(
                    selectedOption = option.copy(
                        isLoading = true,
                    ),
                ),
            )
        }

        scope.launch {
            if (authRepository.sendMfaChallenge(option.id) is CallFailure) {
                // On failure the option is put back exactly as it was passed in, so it stays
                // selected with its original loading flag.
                uiState.update { it.copy(mfaState = it.mfaState?.copy(selectedOption = option)) }
                eventChannel.send(LoginFailedEvent)
            } else {
                // On success the current selection, which the user may have changed meanwhile, has
                // its loading flag cleared.
                uiState.update { state ->
                    state.copy(
                        mfaState = state.mfaState?.let {
                            it.copy(selectedOption = it.selectedOption?.copy(isLoading = false))
                        },
                    )
                }
            }
        }
    }

    override fun onEmailLoginTapped() {
        track(AnalyticsEvent.AUTH_LOGIN_TAPPED, mapOf("provider" to "email"))
        // The "email" provider stored here is what completeLogin later reports with AUTH_SUCCESS.
        uiState.update { it.copy(args = it.args.copy(provider = "email", isEmailLoading = true)) }
        scope.launch {
            eventChannel.send(EmailLoginEvent)
        }
    }

    override fun onGoogleLoginTapped() {
        track(AnalyticsEvent.AUTH_LOGIN_TAPPED, mapOf("provider" to "google"))
        uiState.update { it.copy(args = it.args.copy(provider = "google")) }
        // Filtering by authorized accounts is off, so the picker offers any Google account on the
        // device and not only ones that signed in before.
        val request = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId(googleClientId)
            .build()
        requestCredential(request)
    }

    /**
     * Sets the Google spinner and hands the request to the UI as an event; the UI runs it and
     * reports back through onCredentialResult.
     */
    fun requestCredential(option: CredentialOption) {
        uiState.update { it.copy(args = it.args.copy(isGoogleLoading = true)) }
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(option)
            .build()
        scope.launch {
            eventChannel.send(CredentialRequestEvent(request, option))
        }
    }
}
