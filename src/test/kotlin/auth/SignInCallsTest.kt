/*
 * Runs the sign-in calls against the test base's server through executeGrpcCall and checks the
 * gRPC status of each failure. A Google credential for an unknown email gets NOT_FOUND until the
 * account is created. After that, the same token logs in without a second factor, and the session
 * reaches the chat service. With a registered device, login asks for a second factor, and the
 * session is refused elsewhere until a challenge is verified.
 */
package auth

import auth_frontend.CreateAccountRequest
import auth_frontend.CreateMfaChallengeRequest
import auth_frontend.ListMfaDevicesRequest
import auth_frontend.LoginResponse
import auth_frontend.LoginWithGoogleRequest
import auth_frontend.VerifyMfaChallengeRequest
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import grok_api.GetConversationRequest
import grpc.executeGrpcCall
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallFailure
import result.CallSuccess
import server.StandInServerTest

// The sign-in steps' calls, as the sign-in repository (repository.AuthRepository) makes them.
@RunWith(RobolectricTestRunner::class)
class SignInCallsTest : StandInServerTest() {
    /** A Google ID token as the sign-in stand-in hands it over: a JWT with the user's claims. */
    private fun googleIdToken(email: String, name: String): String {
        // Each segment is base64url without padding, the JWT encoding; the payload holds only the
        // email and name claims.
        val encode = { s: String -> Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray()) }
        return encode("""{"alg":"RS256"}""") + "." + encode("""{"email":"$email","name":"$name"}""") + ".signature"
    }

    /**
     * Runs a call on the auth client with the current auth; the tests rely on calls made after
     * auth.update carrying that session.
     */
    private suspend fun <T> call(name: String, block: suspend auth_frontend.AuthFrontendClient.() -> T) =
        executeGrpcCall(service.authClient(), auth, analytics, name, block)

    @Test
    fun anAccountIsCreatedThenSignedInWithTheGoogleCredential() = runBlocking {
        val token = googleIdToken("cleo@mail.example", "Cleo")
        // The email has no account yet, so the server answers NOT_FOUND, read out of the
        // CallFailure's GrpcException.
        val unknown = call("login_with_google") { LoginWithGoogle().execute(LoginWithGoogleRequest(id_token = token, nonce = "n1")) }
        assertEquals(GrpcStatus.NOT_FOUND, ((unknown as CallFailure).error as GrpcException).grpcStatus)

        // The account is created from the email and the same token, and its given name comes from
        // the token's name claim.
        val created = (call("create_account") { CreateAccount().execute(CreateAccountRequest(email = "cleo@mail.example", id_token = token)) } as CallSuccess).value
        assertEquals("Cleo", created.user!!.given_name)

        // A fresh nonce for the second login, while the token itself is reused.
        val login = (call("login_with_google") { LoginWithGoogle().execute(LoginWithGoogleRequest(id_token = token, nonce = "n2")) } as CallSuccess<LoginResponse>).value
        assertEquals(false, login.mfa_required)
        assertEquals("cleo@mail.example", server.userOf(login.session_token)!!.email)
        auth.update(login.session_token)
        // NOT_FOUND for a missing conversation, rather than UNAUTHENTICATED, shows that the
        // session was accepted.
        val conversation = executeGrpcCall(service.chatClient(), auth, analytics, "get_conversation") { GetConversation().execute(GetConversationRequest("none")) }
        assertEquals(GrpcStatus.NOT_FOUND, ((conversation as CallFailure).error as GrpcException).grpcStatus)
    }

    @Test
    fun aSecondFactorFinishesTheSignIn() = runBlocking {
        server.sessionFor("dan@mail.example")
        // With a device registered, the login below must ask for a second factor.
        server.addMfaDevice("dan@mail.example", "Phone")
        val login = (call("login_with_google") { LoginWithGoogle().execute(LoginWithGoogleRequest(id_token = googleIdToken("dan@mail.example", "Dan"))) } as CallSuccess).value
        assertTrue(login.mfa_required)
        auth.update(login.session_token)

        // Until the second factor is verified the session reaches nothing else.
        val early = executeGrpcCall(service.chatClient(), auth, analytics, "get_conversation") { GetConversation().execute(GetConversationRequest("none")) }
        assertEquals(GrpcStatus.UNAUTHENTICATED, ((early as CallFailure).error as GrpcException).grpcStatus)

        val device = (call("list_mfa_devices") { ListMfaDevices().execute(ListMfaDevicesRequest()) } as CallSuccess).value.devices.single()
        assertEquals("Phone", device.name)
        val challengeId = (call("send_mfa_challenge") { CreateMfaChallenge().execute(CreateMfaChallengeRequest(device_id = device.id)) } as CallSuccess).value.challenge_id
        // A fixed wrong code is refused with PERMISSION_DENIED, and the same challenge still
        // accepts the right code afterwards.
        val wrong = call("verify_mfa_code") { VerifyMfaChallenge().execute(VerifyMfaChallengeRequest(challenge_id = challengeId, code = "000000")) }
        assertEquals(GrpcStatus.PERMISSION_DENIED, ((wrong as CallFailure).error as GrpcException).grpcStatus)
        // sentCode reads back the code the server issued for this challenge.
        val verified = (call("verify_mfa_code") { VerifyMfaChallenge().execute(VerifyMfaChallengeRequest(challenge_id = challengeId, code = server.sentCode(challengeId)!!)) } as CallSuccess).value
        assertEquals("dan@mail.example", server.userOf(verified.session_token)!!.email)
    }
}
