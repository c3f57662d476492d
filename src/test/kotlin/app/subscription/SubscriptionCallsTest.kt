/*
 * Calls the subscription service against the test base's server. It checks a user's status before
 * and after the server is given a plan, and that the account id call answers the same for one user
 * and differently for another. It also checks that, with the server stopped, the status is null.
 */
package app.subscription

import grok_api_v2.GetGoogleObfuscatedIdRequest
import grok_api_v2.GetGoogleObfuscatedIdResponse
import grok_api_v2.SubscriptionStatus
import grok_api_v2.SubscriptionTier
import grpc.executeGrpcCall
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.CallSuccess
import server.StandInServerTest

@RunWith(RobolectricTestRunner::class)
class SubscriptionCallsTest : StandInServerTest() {
    /**
     * Runs the call through executeGrpcCall with the current auth and unwraps the success; any
     * failure makes the cast throw and fails the test.
     */
    private suspend fun obfuscatedId() =
        (executeGrpcCall(service.subscriptionsClient(), auth, analytics, "get_google_obfuscated_id") { GetGoogleObfuscatedId().execute(GetGoogleObfuscatedIdRequest()) } as CallSuccess<GetGoogleObfuscatedIdResponse>).value

    @Test
    fun aUserIsUnpaidUntilAPlanIsSet() = runBlocking {
        signIn("ann@mail.example")
        // An empty list means the call succeeded with no plan, which differs from the null the
        // last test gets when the server cannot be reached.
        assertEquals(emptyList<Any>(), service.getSubscriptionStatus())

        server.setPlan("ann@mail.example", SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, "grok.pro")
        val subscription = service.getSubscriptionStatus()!!.single()
        assertEquals(SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, subscription.tier)
        assertEquals(SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE, subscription.status)
        assertEquals("grok.pro", subscription.google!!.product_id)
        assertEquals(listOf(subscription), obfuscatedId().existing_active_subscriptions!!.subscriptions)
    }

    @Test
    fun theObfuscatedIdBelongsToTheUser() = runBlocking {
        signIn("ann@mail.example")
        val ann = obfuscatedId().obfuscated_id
        assertEquals(ann, obfuscatedId().obfuscated_id)
        signIn("bob@mail.example")
        assertNotEquals(ann, obfuscatedId().obfuscated_id)
    }

    @Test
    fun withoutTheServerTheStatusIsUnknown() = runBlocking {
        server.stop()
        assertEquals(null, service.getSubscriptionStatus())
    }
}
