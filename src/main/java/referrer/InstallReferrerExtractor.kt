/*
 * Suspends until the Play install referrer service answers a single connection. It returns the
 * referrer text, or null when setup fails, the read throws or the service disconnects.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Reads the Play install referrer once; null when the store service can't give it. */
class InstallReferrerExtractor(private val context: Context) {
    suspend fun extract(): String? = suspendCancellableCoroutine { cont ->
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching { client.installReferrer.installReferrer }.getOrNull()
                } else {
                    null
                }
                // The connection is closed right after the one read, whether or not the read
                // succeeded.
                client.endConnection()
                // isActive guards against resuming twice, as when a disconnect follows setup, and
                // against resuming after cancellation.
                if (cont.isActive) cont.resume(referrer)
            }

            override fun onInstallReferrerServiceDisconnected() {
                client.endConnection()
                if (cont.isActive) cont.resume(null)
            }
        })
    }
}
