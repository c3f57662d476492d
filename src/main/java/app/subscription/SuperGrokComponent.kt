/*
 * Drives the subscription paywall. The constructor builds a Play Billing client, records a view
 * event and starts the billing connection; once setup succeeds it loads offer ids from remote
 * config and then the server's subscription list into one MutableStateFlow. That state also
 * carries a debug log, while one-off signals go through the effects channel, which the separate
 * effect classes also write to. Work runs on a lifecycle-bound scope, and the billing connection
 * ends on destroy. queryPurchases only finds a match after processSubscriptionStatus has stored a
 * Google subscription.
 */
package app.subscription

import logging.LogLevel
import logging.LogRegistry
import android.content.Context

import app.feedback.AnalyticsEvent
import app.feedback.FeatureConfigRepositoryImpl
import app.feedback.GrokAnalyticsTracker
import app.feedback.MapConfig
import app.feedback.ConfigName as OfferConfigKey
import auth.AuthInitialisationUseCase
import com.arkivanov.decompose.ComponentContext as HostComponent
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import network.GrokGrpcService

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

import grok_api_v2.Subscription
import grok_api_v2.SubscriptionStatus
import grok_api_v2.SubscriptionTier

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

class SuperGrokComponent(
    private val componentContext: HostComponent,
    val callbacks: Callbacks,
    val args: Args,
    context: Context,
    mainContext: CoroutineContext,
    ioContext: CoroutineContext,
    subscriptionRepository: GrokGrpcService,
    statusUseCase: StatusUseCase,
    analyticsTracker: GrokAnalyticsTracker,
    eventLogger: GrokAnalyticsTracker,
    authRepository: AuthInitialisationUseCase,
    grpcClient: FeatureConfigRepositoryImpl
) : HostComponent by componentContext {

    companion object
    
    @JvmField val billingClient: BillingClient
    /**
     * Scope tied to this component's lifecycle, so launched work is cancelled when the component
     * is destroyed.
     */
    @JvmField val scope = coroutineScope(mainContext)
    val ioContext = ioContext
    @JvmField val state = MutableStateFlow(SubscriptionUiState(source = args.source))
    /**
     * Created lazily with default capacity, which is rendezvous: each send suspends until a
     * collector receives the effect.
     */
    val effects: Channel<Effect> by lazy { Channel() }
    val extras = LinkedHashMap<String, Any>()
    val subscriptionRepository = subscriptionRepository
    val statusUseCase = statusUseCase
    val analyticsTracker = analyticsTracker
    private val eventLogger = eventLogger
    val authRepository = authRepository
    private val grpcClient = grpcClient

    init {
        // Purchase updates are delivered back to this component
        val builder = BillingClient.newBuilder(context)
        builder.setListener(BillingClientWrapper(this@SuperGrokComponent))
        // Play Billing requires pending purchases to be enabled before the client is built.
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        billingClient = builder.build()
        log("Initializing DefaultSuperGrokComponent")
        // The lifecycle comes from the delegated componentContext, so the connection ends when the
        // host destroys this component.
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onDestroy() {
                billingClient.endConnection()
            }
        })
        
        // Sent once per component instance.
        logEvent(AnalyticsEvent.SUBSCRIBE_VIEWED, null)
        
        // The connection is asynchronous, so nothing is loaded until this listener hears back from
        // setup.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                log("Billing setup finished with response: ${billingResult.responseCode}")
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Billing setup finished, proceed with other operations
                    log("Billing setup successful")
                    // Offers load before the subscription status. A failure in either, including a
                    // config that is not a MapConfig, skips the rest and sends the setup error
                    // effect, leaving any state already written in place.
                    scope.launch {
                        try {
                            log("Fetching offers from gRPC service")
                            val offers = fetchOffers()
                            state.update { it.copy(remoteOffers = offers.offers) }
                            log("Offers fetched: ${offers.offers}")
                            log("Processing subscription status")
                            processSubscriptionStatus(subscriptionRepository.getSubscriptionStatus())
                        } catch (e: Exception) {
                            log("Error during Billing setup ${e.message}")
                            BillingSetupErrorEffect(this@SuperGrokComponent)()
                        }
                    }
                } else {
                    log("Billing setup failed with response: ${billingResult.responseCode}")
                    scope.launch { BillingSetupErrorEffect(this@SuperGrokComponent)() }
                }
            }

            override fun onBillingServiceDisconnected() {
                log("Billing service disconnected")
                scope.launch { DisconnectionErrorEffect(this@SuperGrokComponent)() }
            }
        })
    }

    /**
     * Keeps only entries that are maps with a String id. For example [{id: "a"}, {id: 5}, "b"]
     * yields one RemoteOfferRule for "a".
     */
    suspend fun fetchOffers(): SuperGrokOffers {
        val config = grpcClient.getConfig(OfferConfigKey.ANDROID_SUPERGROK_OFFER) as MapConfig
        val offersList = config.getList<Any>("offers")

        val offers = offersList.mapNotNull { item ->
            when (item) {
                is Map<*, *> -> (item["id"] as? String)?.let { RemoteOfferRule(it) }
                else -> null
            }
        }
        return SuperGrokOffers(ArrayList(offers))
    }

    /**
     * Loading is set on the calling thread before the effect runs in the scope; nothing here
     * clears it.
     */
    fun launchBillingFlow(offer: OfferDetails) {
        log("Launching billing flow for offer ${offer.key}")

        state.update { it.copy(isLoading = true) }
        log("Updated state to loading")

        scope.launch {
            LaunchBillingFlowEffect(this@SuperGrokComponent, offer)()
        }
    }


    /**
     * Stores the whole list, or an empty one for null, and takes the Google details of the first
     * active GROK_PRO or SUPER_GROK_PRO entry that has them.
     */
    suspend fun processSubscriptionStatus(subscription: List<Subscription>?) {
        log("Processing subscription status: $subscription")
        val googleSub = subscription?.find { sub ->
            (sub.tier == SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO ||
                    sub.tier == SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO) &&
                    sub.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE &&
                    sub.google != null
        }?.google
        state.update {
            it.copy(
                subscriptions = subscription ?: emptyList(),
                googleSubscription = googleSub
            )
        }
        // Example: an active SUPER_GROK_PRO held only through Apple leaves googleSub null, so the
        // screen signals Unit and reports success without setting hasExistingSubscription. The
        // same subscription held through Google falls through and sets it to true.
        if (subscription?.any { sub ->
                listOf(
                    SubscriptionTier.SUBSCRIPTION_TIER_GROK_PRO,
                    SubscriptionTier.SUBSCRIPTION_TIER_SUPER_GROK_PRO
                ).contains(sub.tier) &&
                        sub.status == SubscriptionStatus.SUBSCRIPTION_STATUS_ACTIVE &&
                        (sub.google != null || sub.apple != null || sub.stripe != null)
            } == true) {
            // Active subscription held through another provider
            if (state.value.googleSubscription == null) {
                // send suspends until the effect is collected, so onSuccess runs only after that.
                effects.send(Effect.Unit)
                callbacks.onSuccess()
                return
            }
        }
        log("Existing Google subscription found: ${state.value.googleSubscription}")
        state.update { it.copy(hasExistingSubscription = googleSub != null) }
    }

    /**
     * Finds the device's subscription purchase whose token matches the stored Google subscription;
     * with none stored, no token can match.
     */
    suspend fun queryPurchases() {
        val result = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        )
        // Check if current purchase exists
        val currentPurchase = result.purchasesList.find { purchase ->
            purchase.purchaseToken == state.value.googleSubscription?.purchase_token
        }

        // Only grok.pro and grok.ultra mark an offer owned; other ids change nothing, and a null
        // offer stays null.
        if (currentPurchase != null) {
            // Update UI with ownership status
            when(state.value.googleSubscription?.product_id) {
                "grok.pro" -> state.update { current ->
                    current.copy(superGrok = current.superGrok?.copy(isOwned = true))
                }
                "grok.ultra" -> state.update { current ->
                    current.copy(superGrokHeavy = current.superGrokHeavy?.copy(isOwned = true))
                }
            }
        } else {
            log("No existing Google purchase found: ${state.value.googleSubscription?.purchase_token}")
        }
    }

    /** Closes the paywall without a purchase. */
    fun dismiss() = callbacks.onFinish()

    /**
     * Each message is appended to the state log after a newline and passed to every registered
     * writer whose minimum level admits Debug.
     */
    fun log(message: String) {
        state.update { it.copy(log = it.log + "\n" + message) }
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }.forEach { log ->
            log.debug("SuperGrokWithUpgradeComponent", message, null)
        }
    }

    /**
     * Source goes in first, so a source key in properties overwrites it.
     */
    fun logEvent(event: AnalyticsEvent, properties: Map<String, Any>?) {
        val allProperties = mutableMapOf<String, Any>("source" to args.source)
        properties?.let { allProperties.putAll(it) }
        eventLogger.track(event, allProperties)
    }
}
