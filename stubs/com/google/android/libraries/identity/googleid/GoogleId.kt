// Stand-in for Google's sign-in library for the Credential Manager
// (com.google.android.libraries.identity.googleid): the Google ID option and credential, with the
// members the app uses. The ID token is a JWT made here from the account: its payload holds the
// account's email (the server's stand-in reads it), the audience and the nonce; its signature is a
// SHA-256 of the header and payload, as there's no Google key to sign with.
package com.google.android.libraries.identity.googleid

import android.os.Bundle
import android.util.Base64
import androidx.credentials.CredentialOption
import androidx.credentials.CustomCredential
import java.security.MessageDigest
import org.json.JSONException
import org.json.JSONObject

class GetGoogleIdOption private constructor(
    val serverClientId: String,
    val filterByAuthorizedAccounts: Boolean,
    val nonce: String?,
) : CredentialOption(GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, Bundle()) {
    class Builder {
        private var serverClientId = ""
        private var filterByAuthorizedAccounts = true
        private var nonce: String? = null

        fun setServerClientId(serverClientId: String): Builder = apply { this.serverClientId = serverClientId }

        fun setFilterByAuthorizedAccounts(filterByAuthorizedAccounts: Boolean): Builder =
            apply { this.filterByAuthorizedAccounts = filterByAuthorizedAccounts }

        fun setNonce(nonce: String?): Builder = apply { this.nonce = nonce }

        fun build(): GetGoogleIdOption = GetGoogleIdOption(serverClientId, filterByAuthorizedAccounts, nonce)
    }
}

class GoogleIdTokenCredential private constructor(val id: String, val idToken: String, data: Bundle) :
    CustomCredential(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, data) {
    companion object {
        const val TYPE_GOOGLE_ID_TOKEN_CREDENTIAL = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val BUNDLE_KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
        private const val BUNDLE_KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"

        /** Reads the credential from a credential's data; throws when it holds no ID token. */
        @JvmStatic
        fun createFrom(data: Bundle): GoogleIdTokenCredential {
            val id = data.getString(BUNDLE_KEY_ID)
            val idToken = data.getString(BUNDLE_KEY_ID_TOKEN)
            if (id == null || idToken == null || idToken.split('.').size != 3) {
                throw GoogleIdTokenParsingException(IllegalArgumentException("no Google ID token in the data"))
            }
            return GoogleIdTokenCredential(id, idToken, data)
        }

        /** The credential of the account [email] for the app's server client id. */
        internal fun issue(email: String, audience: String, nonce: String?): GoogleIdTokenCredential {
            val now = System.currentTimeMillis() / 1000
            val header = JSONObject().put("alg", "RS256").put("typ", "JWT")
            val payload = try {
                JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience)
                    .put("sub", digest(email.lowercase().toByteArray()).joinToString("") { "%02x".format(it) }.take(21))
                    .put("email", email)
                    .put("email_verified", true)
                    .put("iat", now)
                    .put("exp", now + 3600)
                    .apply { if (nonce != null) put("nonce", nonce) }
            } catch (e: JSONException) {
                throw GoogleIdTokenParsingException(e)
            }
            val signingInput = encode(header.toString().toByteArray()) + "." + encode(payload.toString().toByteArray())
            val token = signingInput + "." + encode(digest(signingInput.toByteArray()))
            val data = Bundle().apply {
                putString(BUNDLE_KEY_ID, email)
                putString(BUNDLE_KEY_ID_TOKEN, token)
            }
            return GoogleIdTokenCredential(email, token, data)
        }

        private fun digest(bytes: ByteArray) = MessageDigest.getInstance("SHA-256").digest(bytes)

        private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
}

class GoogleIdTokenParsingException(cause: Throwable?) : Exception(cause)
