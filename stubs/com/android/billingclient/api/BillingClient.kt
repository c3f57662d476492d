// Stand-in for the Play Billing library's client (com.android.billingclient.api; the Play store
// isn't reachable from here): it lists the products and offers of the settings file
// billing-products.json on the class path (stubs/resources) and answers unpaid: a purchase query
// finds nothing and a billing flow ends as if the user cancelled. Only a test's own call to
// setPurchase records a purchase, and only its call to setServiceAvailable takes the store's
// service away. Only the members the app calls are here.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import com.google.gson.Gson
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BillingClient private constructor(context: Context, private val listener: PurchasesUpdatedListener) {
    private val application = context.applicationContext

    @Volatile
    private var ready = false

    /** The flows launched on this client, last one last. */
    val launchedFlows = CopyOnWriteArrayList<BillingFlowParams>()

    fun isReady(): Boolean = ready

    private var stateListener: BillingClientStateListener? = null

    /** Connects at once, unless a test took the store's service away. */
    fun startConnection(listener: BillingClientStateListener) {
        if (synchronized(unavailable) { application in unavailable }) {
            return listener.onBillingSetupFinished(BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device."))
        }
        ready = true
        stateListener = listener
        synchronized(clients) { clients.getOrPut(application) { CopyOnWriteArrayList() }.add(this) }
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    fun endConnection() {
        ready = false
        synchronized(clients) { clients[application]?.remove(this) }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        if (!ready) return listener.onProductDetailsResponse(disconnected(), emptyList())
        val wanted = params.productList.map { it.productId to it.productType }.toSet()
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), products.filter { (it.productId to it.productType) in wanted })
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!ready) return listener.onQueryPurchasesResponse(disconnected(), emptyList())
        val types = products.associate { it.productId to it.productType }
        val owned = synchronized(purchases) { purchases[application].orEmpty().toList() }
        listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), owned.filter { p -> p.products.all { types[it] == params.productType } })
    }

    /**
     * Nobody pays here: the flow is recorded and ends as if the user cancelled it. Without a
     * connection it ends at once with that error, told to the purchase listener too.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!ready) return disconnected().also { listener.onPurchasesUpdated(it, null) }
        launchedFlows.add(params)
        listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "The user cancelled the purchase"), null)
        return BillingResult(BillingResponseCode.OK, "")
    }

    private fun disconnected() = BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected to the billing service")

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }

        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this

        fun build(): BillingClient =
            BillingClient(context, listener ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates."))
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ERROR = 6
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        private val clients = WeakHashMap<Context, MutableList<BillingClient>>()
        private val purchases = WeakHashMap<Context, MutableList<Purchase>>()
        private val unavailable = java.util.Collections.newSetFromMap(WeakHashMap<Context, Boolean>())

        private val products: List<ProductDetails> by lazy {
            val stream = BillingClient::class.java.getResourceAsStream("/billing-products.json")
            val settings = stream?.reader()?.use { Gson().fromJson(it, Settings::class.java) }
            settings?.products.orEmpty().map { p ->
                ProductDetails(p.productId, p.type, p.name, p.offers.map { o ->
                    ProductDetails.SubscriptionOfferDetails(o.basePlanId, o.offerId, o.offerToken, o.offerTags,
                        ProductDetails.PricingPhases(o.pricingPhases.map { ProductDetails.PricingPhase(it.formattedPrice, it.priceAmountMicros, it.billingPeriod) }))
                })
            }
        }

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /**
         * Test hook, called by no app code: the user of this device has bought [productId]. The
         * purchase is kept for the app's purchase queries and handed to the connected clients'
         * listeners, as the store does when a payment goes through.
         */
        @JvmStatic
        fun setPurchase(context: Context, productId: String, purchaseToken: String): Purchase {
            val application = context.applicationContext
            val purchase = Purchase(Gson().toJson(mapOf("productId" to productId, "purchaseToken" to purchaseToken, "purchaseState" to 1)), "")
            synchronized(purchases) { purchases.getOrPut(application) { CopyOnWriteArrayList() }.add(purchase) }
            val connected = synchronized(clients) { clients[application].orEmpty().toList() }
            connected.forEach { it.listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""), listOf(purchase)) }
            return purchase
        }

        /**
         * Test hook, called by no app code: the store's billing service on this device goes away
         * (or comes back). Connected clients lose their connection and are told so; while it is
         * away a connection ends BILLING_UNAVAILABLE.
         */
        @JvmStatic
        fun setServiceAvailable(context: Context, available: Boolean) {
            val application = context.applicationContext
            synchronized(unavailable) { if (available) unavailable.remove(application) else unavailable.add(application) }
            if (available) return
            val connected = synchronized(clients) { clients.remove(application).orEmpty().toList() }
            connected.forEach { it.ready = false; it.stateListener?.onBillingServiceDisconnected() }
        }
    }

    private class Settings(val products: List<SettingsProduct> = emptyList())
    private class SettingsProduct(val productId: String, val type: String, val name: String, val offers: List<SettingsOffer> = emptyList())
    private class SettingsOffer(val basePlanId: String, val offerId: String?, val offerToken: String, val offerTags: List<String> = emptyList(), val pricingPhases: List<SettingsPhase> = emptyList())
    private class SettingsPhase(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)

    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}
