// Stand-in for the Credential Manager (androidx.credentials.CredentialManager; the system service
// and Google's sign-in sheet aren't here). It answers a Google ID option from the device's Google
// accounts (AccountManager, type "com.google"): the first one is picked, as a user picking the only
// account would, and its ID token is made from that account (see GoogleIdTokenCredential).
package androidx.credentials

import android.accounts.AccountManager
import android.content.Context
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

interface CredentialManager {
    suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse

    companion object {
        @JvmStatic
        fun create(context: Context): CredentialManager = DeviceCredentialManager(context.applicationContext)
    }
}

private class DeviceCredentialManager(private val context: Context) : CredentialManager {
    override suspend fun getCredential(context: Context, request: GetCredentialRequest): GetCredentialResponse {
        val option = request.credentialOptions.filterIsInstance<GetGoogleIdOption>().firstOrNull()
            ?: throw NoCredentialException("no option this device can answer")
        val account = AccountManager.get(this.context).getAccountsByType(GOOGLE_ACCOUNT_TYPE).firstOrNull()
            ?: throw NoCredentialException("no Google account on the device")
        return GetCredentialResponse(GoogleIdTokenCredential.issue(account.name, option.serverClientId, option.nonce))
    }

    companion object {
        const val GOOGLE_ACCOUNT_TYPE = "com.google"
    }
}
