// Stand-in for the Play Billing library's results and products (com.android.billingclient.api),
// with its Kotlin extensions (billing-ktx); see BillingClient.kt.
package com.android.billingclient.api

import com.google.gson.JsonParser
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingResult(val responseCode: Int, val debugMessage: String) {
    override fun toString(): String = "Response Code: $responseCode, Debug Message: $debugMessage"
}

class ProductDetails(
    val productId: String,
    val productType: String,
    val name: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails(
        val basePlanId: String,
        val offerId: String?,
        val offerToken: String,
        val offerTags: List<String>,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val billingPeriod: String)

    override fun toString(): String = "ProductDetails{productId='$productId', productType='$productType', name='$name'}"
}

/** A purchase as the store describes it: its JSON and the store's signature of it. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JsonParser.parseString(originalJson).asJsonObject

    val purchaseToken: String
        get() = json.get("purchaseToken")?.asString ?: json.get("token").asString

    /**
     * Only the "productId" key is read, so a purchase whose JSON lists its products under
     * "productIds" gives an empty list in this stub, unlike Play Billing, which returns that list.
     */
    val products: List<String>
        get() = listOfNotNull(json.get("productId")?.asString)

    override fun toString(): String = "Purchase. Json: $originalJson"
}

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCancellableCoroutine { continuation ->
        queryProductDetailsAsync(params) { result, list -> continuation.resume(ProductDetailsResult(result, list)) }
    }

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    suspendCancellableCoroutine { continuation ->
        queryPurchasesAsync(params) { result, list -> continuation.resume(PurchasesResult(result, list)) }
    }
