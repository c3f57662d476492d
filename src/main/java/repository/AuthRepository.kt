package repository

import account.User
import android.util.Base64
import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import auth_frontend.AuthFrontendClient
import auth_frontend.CreateAccountRequest
import auth_frontend.CreateMfaChallengeRequest
import auth_frontend.ListMfaDevicesRequest
import auth_frontend.LoginResponse
import auth_frontend.LoginWithGoogleRequest
import auth_frontend.LoginWithTokenRequest
import auth_frontend.VerifyMfaChallengeRequest
import androidx.credentials.GetCredentialResponse
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import credentials.Credentials
import credentials.CredentialsRepository
import grpc.executeGrpcCall
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Instant
import model.ExistingAccountLoginResult
import model.LoginResult
import model.MfaDevice
import model.MfaDeviceType
import model.SessionLoginResult
import model.SessionStatus
import model.UserSession
import network.GrokGrpcService
import org.json.JSONException
import org.json.JSONObject
import result.CallFailure
import result.CallResult
import result.CallSuccess
import session.SessionManager

/**
 * The sign-in steps against the app's server (auth_frontend): each returns what the login screen
 * goes on with. The session of a sign-in is kept by [sessionManager]; [finishLogin] makes its user
 * the app's signed-in user.
 */
class AuthRepository(
    private val service: GrokGrpcService,
    private val auth: AuthInitialisationUseCase,
    private val analytics: GrokAnalyticsTracker,
    private val sessionManager: SessionManager,
    private val credentialsRepository: CredentialsRepository,
) {
    /** Sign-ins finished away from the login screen, for the screen to go on with. */
    val loginResults = MutableSharedFlow<LoginResult>()

    /** The challenge sent to each device, and the last one sent. */
    private val challenges = mutableMapOf<String, String>()
    private var lastChallenge: String? = null

    private suspend fun <T> call(path: String, block: suspend AuthFrontendClient.() -> T): CallResult<T> =
        executeGrpcCall(service.authClient(), auth, analytics, path, block)

    private inline fun <T, R> CallResult<T>.map(transform: (T) -> R): CallResult<R> = when (this) {
        is CallSuccess -> CallSuccess(transform(value))
        is CallFailure -> this
    }

    /**
     * Signs in with a Google ID token. An address with no account yet comes back as an
     * ExistingAccountLoginResult without methods: the user may create the account.
     */
    suspend fun loginWithGoogle(idToken: String, nonce: String?): CallResult<LoginResult> {
        val result = call("login_with_google") { LoginWithGoogle().execute(LoginWithGoogleRequest(id_token = idToken, nonce = nonce.orEmpty())) }
        if (result is CallFailure && (result.error as? GrpcException)?.grpcStatus == GrpcStatus.NOT_FOUND) {
            val email = emailOf(idToken) ?: return result
            return CallSuccess(ExistingAccountLoginResult(email, emptyList()))
        }
        return result.map { it.toLoginResult() }
    }

    /** Creates the account of [email] with the Google credential of the sign-in that found none. */
    suspend fun createAccount(email: String, credential: GetCredentialResponse?): CallResult<LoginResult> {
        val idToken = try {
            credential?.let { GoogleIdTokenCredential.createFrom(it.credential.data).idToken }
        } catch (e: GoogleIdTokenParsingException) {
            return CallFailure("create_account failed: $e", e)
        } ?: return CallFailure("create_account failed: no Google credential", IllegalStateException("no Google credential"))
        return call("create_account") { CreateAccount().execute(CreateAccountRequest(email = email, id_token = idToken)) }
            .map { it.toLoginResult() }
    }

    /** Signs in with the one-time token a web sign-in handed back in the app's link ([previousUrl]: the page it came from). */
    suspend fun loginWithToken(token: String, tokenType: String?, previousUrl: String?): CallResult<LoginResult> =
        call("login_with_token") { LoginWithToken().execute(LoginWithTokenRequest(token = token, token_type = tokenType.orEmpty())) }
            .map { it.toLoginResult() }

    suspend fun loadMfaDevices(): CallResult<List<MfaDevice>> =
        call("list_mfa_devices") { ListMfaDevices().execute(ListMfaDevicesRequest()) }.map { response ->
            response.devices.map { device ->
                MfaDevice(
                    device.id,
                    device.name,
                    if (device.type == auth_frontend.MfaDeviceType.MFA_DEVICE_TYPE_WEBAUTHN) MfaDeviceType.WebAuthn else MfaDeviceType.Totp,
                    device.last_used_at?.let { Instant.fromEpochMilliseconds(it.toEpochMilli()) },
                )
            }
        }

    /** Has the server send a code to the device. */
    suspend fun sendMfaChallenge(deviceId: String): CallResult<Unit> =
        call("send_mfa_challenge") { CreateMfaChallenge().execute(CreateMfaChallengeRequest(device_id = deviceId)) }.map {
            challenges[deviceId] = it.challenge_id
            lastChallenge = it.challenge_id
        }

    /** Answers the challenge of the device (with none given, the last one sent) with [code]; a right code ends the second step. */
    suspend fun verifyMfaCode(deviceId: String?, code: String?): CallResult<Unit> {
        val challengeId = deviceId?.let { challenges[it] } ?: lastChallenge
            ?: return CallFailure("verify_mfa_code failed: no code was sent", IllegalStateException("no code was sent"))
        return call("verify_mfa_code") { VerifyMfaChallenge().execute(VerifyMfaChallengeRequest(challenge_id = challengeId, code = code.orEmpty())) }
            .map {
                challenges.clear()
                lastChallenge = null
                sessionManager.saveSession(it.toSession())
            }
    }

    /** Makes the user of the active session the app's signed-in user. */
    suspend fun finishLogin(): CallResult<Unit> {
        val session = sessionManager.current
        if (session == null || session.status != SessionStatus.Active) {
            return CallFailure("finish_login failed: no active session", IllegalStateException("no active session"))
        }
        credentialsRepository.save(Credentials(User(session.userId)))
        return CallSuccess(Unit)
    }

    private fun LoginResponse.toSession() = UserSession(
        user?.user_id.orEmpty(),
        session_token,
        if (mfa_required) SessionStatus.MfaRequired else SessionStatus.Active,
    )

    private fun LoginResponse.toLoginResult(): LoginResult = SessionLoginResult(toSession())

    /** The "email" claim of a Google ID token (a JWT). */
    private fun emailOf(idToken: String): String? {
        val payload = idToken.split('.').getOrNull(1) ?: return null
        return try {
            JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))).optString("email").ifEmpty { null }
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JSONException) {
            null
        }
    }
}
