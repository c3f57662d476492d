/*
 * Tests the paywall component against the test base's server and a BillingClient whose static
 * setters change what the store reports. A paywall is either built by hand from the graph's parts
 * or taken from the graph once a session is set. It is shown in a bare ComponentActivity when a
 * test needs its UI. Helpers read every text in the Compose semantics tree, click by label and
 * take effects from the component's channel. until pumps Compose and the main looper between
 * checks, because loading, billing and server calls finish asynchronously.
 */
package app.subscription

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.feedback.FeatureConfigRepositoryImpl
import com.android.billingclient.api.BillingClient
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import di.AppComponent
import grok_api_v2.SubscriptionTier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServerTest

@RunWith(RobolectricTestRunner::class)
class SuperGrokComponentTest : StandInServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    private val lifecycle = LifecycleRegistry()
    /**
     * Names of the callbacks that fired, in order, so a test can tell whether the paywall closed
     * and through which callback.
     */
    private val closed = mutableListOf<String>()
    /**
     * A getter, so each use reads whichever AppComponent is current at that moment.
     */
    private val graph get() = AppComponent.current

    @get:Rule
    val compose = createEmptyComposeRule()

    /** The paywall as the app builds it, opened from a rate-limit prompt. */
    private fun paywall(requiredProduct: String = "") = SuperGrokComponent(
        DefaultComponentContext(lifecycle),
        object : Callbacks {
            override fun onSuccess() { closed += "success" }
            override fun onFinish() { closed += "finish" }
        },
        Args("rate_limit", requiredProduct),
        app,
        Dispatchers.Main,
        Dispatchers.IO,
        service,
        StatusUseCase(service),
        graph.grokAnalyticsProvider.get(),
        graph.grokAnalyticsProvider.get(),
        auth,
        graph.featureConfigRepositoryProvider.get() as FeatureConfigRepositoryImpl,
    )

    /** The paywall as the app's graph creates it for the root, signed in as [email]. */
    private fun opened(email: String): SuperGrokComponent {
        // Gives the graph's auth a session for this user before the graph builds the paywall, so
        // its calls run signed in.
        graph.authInitialisationUseCase.update(server.sessionFor(email))
        return graph.paywallComponent(DefaultComponentContext(lifecycle), "rateLimit") { closed += "closed" }
    }

    private fun nextEffect(paywall: SuperGrokComponent): Effect {
        var effect: Effect? = null
        // tryReceive never suspends and yields null while the channel is empty, so until keeps
        // pumping the UI and the looper until the component sends an effect.
        until { effect = paywall.effects.tryReceive().getOrNull(); effect != null }
        return effect!!
    }

    private fun logged(paywall: SuperGrokComponent) = paywall.state.value.log.lines()

    /**
     * setup takes the activity through create, start and resume before the card is set as its
     * content, so the empty compose rule can find it.
     */
    private fun show(component: SuperGrokComponent): Activity =
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent { SuperGrokCard(component) } }

    /**
     * Between checks it lets Compose settle, runs the main looper's pending tasks and sleeps 5 ms,
     * so work on the main thread and on background dispatchers can progress. After 10 seconds,
     * check fails with "timed out".
     */
    private fun until(what: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!what()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            compose.waitForIdle()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Walks every semantics node under every root, each parent before its children, and collects
     * their Text values, so the list's order follows the tree; the exact-list asserts rely on that
     * order.
     */
    private fun texts() = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
        fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        all(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    private fun click(label: String) {
        // Waits for the label first, because the node may not exist until the offers have loaded.
        until { label in texts() }
        compose.onNodeWithText(label).performClick()
    }

    @After
    fun closePaywall() {
        lifecycle.destroy()
    }

    @Test
    fun opensWithTheStoresOffersAndSubscribingEndsUnpaid() {
        signIn("ann@mail.example")
        val paywall = paywall()
        show(paywall)
        until { "Pro · $30.00" in texts() }

        // The full list pins the order: each plan's name and its price per period, then the button
        // for the selected plan.
        assertEquals(listOf("Pro", "$30.00 / P1M", "Ultra", "$300.00 / P1M", "Pro · $30.00"), texts())
        val state = paywall.state.value
        // The remote offer config lists no offer, so the base plans are shown.
        assertEquals(listOf("offer-token-pro-monthly", "offer-token-ultra-monthly"), state.offers.map { it.offerToken })
        assertTrue(state.superGrok!!.isSelected)
        assertFalse(state.superGrok!!.isOwned || state.hasExistingSubscription)

        click("Pro · $30.00")
        // The billing client ends the flow without a purchase, so the component logs a cancel;
        // only then is the recorded flow inspected.
        until { "Sending cancel effect" in paywall.state.value.log }
        val flow = paywall.billingClient.launchedFlows.single()
        // The launched flow carries the same account id the server returns for this user.
        assertEquals(runBlocking { (paywall.fetchObfuscatedId() as result.CallSuccess).value.obfuscated_id }, flow.obfuscatedAccountId)
        assertEquals("offer-token-pro-monthly", flow.productDetailsParamsList.single().offerToken)
        // No update parameters, since the user owns no plan to replace.
        assertNull(flow.subscriptionUpdateParams)
        assertFalse(paywall.state.value.purchased)
        assertEquals(emptyList<String>(), closed)
    }

    @Test
    fun aPurchaseIsHandledAndClosesThePaywall() {
        signIn("ann@mail.example")
        val paywall = paywall("require_supergrokpro")
        show(paywall)
        until { paywall.state.value.superGrokHeavy?.isSelected == true }
        click("Ultra · $300.00")
        until { paywall.billingClient.launchedFlows.isNotEmpty() }

        // The store and the server learn of the payment; only this test's call makes one.
        server.setPlan("ann@mail.example", SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO, "grok.ultra")
        BillingClient.setPurchase(app, "grok.ultra", "purchase-token-1")
        // Exactly one finish and no success: a completed purchase closes through onFinish.
        until { closed == listOf("finish") }
        assertTrue(paywall.state.value.purchased)
        assertTrue(paywall.state.value.activePurchases.single().contains("purchase-token-1"))
        // The status use case now holds the server's new tier, so the status was read again after
        // the purchase.
        assertEquals(SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO, paywall.statusUseCase.subscriptions.value!!.single().tier)
    }

    @Test
    fun anOwnedPlanOfThisStoreIsMarkedAndReplacedByAnUpgrade() {
        signIn("ann@mail.example")
        server.setPlan("ann@mail.example", SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, "grok.pro")
        // The token comes from the server's record, so the store and the server agree on which
        // purchase is owned.
        val token = runBlocking { service.getSubscriptionStatus()!!.single().google!!.purchase_token }
        BillingClient.setPurchase(app, "grok.pro", token)
        val paywall = paywall()
        show(paywall)
        until { paywall.state.value.superGrok?.isOwned == true }
        assertTrue(paywall.state.value.hasExistingSubscription)

        click("Ultra")
        click("Ultra · $300.00")
        until { paywall.billingClient.launchedFlows.isNotEmpty() }
        val update = paywall.billingClient.launchedFlows.single().subscriptionUpdateParams!!
        // An upgrade carries the owned plan's purchase token as the one to replace.
        assertEquals(token, update.oldPurchaseToken)
        assertEquals(5, update.subscriptionReplacementMode)
    }

    @Test
    fun aPlanFromAnotherStoreClosesThePaywall() {
        signIn("ann@mail.example")
        // inAppStore = false records the plan as bought outside this store.
        server.setPlan("ann@mail.example", SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO, "grok.pro", inAppStore = false)
        val paywall = paywall()
        val effects = mutableListOf<Effect>()
        // Takes at most one effect per poll and stops once a callback fires, so the list holds
        // every effect sent up to closing.
        until { paywall.effects.tryReceive().getOrNull()?.let { effects += it }; closed.isNotEmpty() }
        // The only effect is Effect.Unit, and the close goes through onSuccess rather than
        // onFinish.
        assertEquals(listOf<Effect>(Effect.Unit), effects)
        assertEquals(listOf("success"), closed)
    }

    @Test
    fun withoutTheServerThePurchaseIsNotPrepared() {
        signIn("ann@mail.example")
        val paywall = paywall()
        paywall.scope.launch { paywall.loadProductDetails() }
        until { paywall.state.value.selectedOffer != null }
        // Stopping the server only after the offers have loaded makes the failure hit the
        // preparation of the purchase, not the offer load.
        server.stop()
        paywall.launchBillingFlow(paywall.state.value.selectedOffer!!)
        val effects = mutableListOf<Effect>()
        until { paywall.effects.tryReceive().getOrNull()?.let { effects += it }; effects.isNotEmpty() }
        assertEquals(listOf<Effect>(ErrorAction), effects)
        assertTrue(paywall.billingClient.launchedFlows.isEmpty())
    }

    @Test
    fun theRemoteOfferConfigPicksTheOffersShown() {
        // The override is set before the paywall is built, so the android_supergrok_offer config
        // it reads names only the pro-trial offer.
        val overrides = graph.featureConfigRepositoryProvider.get().overrideStore.state
        overrides.overrides = overrides.overrides.withValues(mapOf("android_supergrok_offer" to mapOf("offers" to listOf(mapOf("id" to "pro-trial")))))
        val paywall = opened("ann@mail.example")
        show(paywall)
        until { "Pro · Free" in texts() }
        // Only the trial offer is shown, priced as Free over a one-week period.
        assertEquals(listOf("Pro", "Free / P1W", "Pro · Free"), texts())
        assertEquals("P1W", paywall.state.value.superGrok!!.details.freeTrialPeriod)
    }

    @Test
    fun anUnavailableStoreShowsAnError() {
        // The store is unavailable before the paywall starts, so billing setup fails.
        BillingClient.setServiceAvailable(app, false)
        val paywall = opened("ann@mail.example")
        assertEquals(Effect.ShowError, nextEffect(paywall))
        assertTrue("Billing setup failed with response: 3" in logged(paywall))
        assertEquals(emptyList<String>(), closed)
    }

    @Test
    fun aLostStoreConnectionShowsAnError() {
        val paywall = opened("ann@mail.example")
        // Waits until the status has been processed, so the connection drop happens after setup
        // rather than during it.
        until { paywall.state.value.log.contains("Processing subscription status:") }
        BillingClient.setServiceAvailable(app, false)
        assertEquals(Effect.ShowError, nextEffect(paywall))
        assertTrue("Sending error effect due to disconnection" in logged(paywall))
    }

    @Test
    fun aBillingFlowThatFailsShowsAnError() {
        val paywall = opened("ann@mail.example")
        show(paywall)
        until { "Pro · $30.00" in texts() }
        // The store goes away after the offers are shown, so the click's launch fails.
        BillingClient.setServiceAvailable(app, false)
        click("Pro · $30.00")
        until { "Sending error effect" in logged(paywall) }
        assertTrue(paywall.billingClient.launchedFlows.isEmpty())
        assertFalse(paywall.state.value.purchased)
        assertEquals(emptyList<String>(), closed)
    }
}
