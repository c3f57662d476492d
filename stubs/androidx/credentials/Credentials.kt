// Stand-in for the Credential Manager library's request and response types (androidx.credentials;
// the library isn't in the build): only the members the app uses, as the library declares them.
package androidx.credentials

import android.os.Bundle

/** What kind of credential a request asks for; [requestData] carries the option's settings. */
abstract class CredentialOption(val type: String, val requestData: Bundle)

/** A credential the user picked; [data] holds its fields. */
abstract class Credential(val type: String, val data: Bundle)

/** A credential of a type the platform doesn't know, such as a Google ID token. */
open class CustomCredential(type: String, data: Bundle) : Credential(type, data)

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    class Builder {
        private val options = mutableListOf<CredentialOption>()

        fun addCredentialOption(credentialOption: CredentialOption): Builder = apply { options += credentialOption }

        fun build(): GetCredentialRequest = GetCredentialRequest(options.toList())
    }
}

class GetCredentialResponse(val credential: Credential)
