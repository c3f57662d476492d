/*
 * Starts a subscription purchase for one offer. A server call on ioContext supplies the account ID
 * and any existing subscriptions. If that call fails, it logs SUBSCRIBE_ERROR, sends ErrorAction
 * and stops. If it succeeds, it builds BillingFlowParams from the ProductDetails that
 * loadProductDetails stored under the offer's key, and hands them with billingClient to the effect
 * collector.
 */
package app.subscription

import app.feedback.AnalyticsEvent
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import grok_api_v2.GetGoogleObfuscatedIdResponse
import kotlinx.coroutines.withContext
import result.CallFailure
import result.CallSuccess

suspend fun SuperGrokComponent.launchBillingFlow(item: OfferDetails) {
    log("Starting gRPC call for obfuscated account ID")
    // withContext keeps the server call off the caller's dispatcher; the when handles the
    // CallFailure and CallSuccess cases.
    when (val result = withContext(ioContext) { fetchObfuscatedId() }) {
        is CallFailure -> {
            logEvent(
                AnalyticsEvent.SUBSCRIBE_ERROR,
                mapOf("debug_message" to "GetGoogleObfuscatedId failed with message: ${result.message}")
            )
            effects.send(ErrorAction)
            log("Failed - gRPC call for obfuscated account ID: ${result.message}")
            return
        }
        is CallSuccess<*> -> {
            log("Success - gRPC call for obfuscated account ID ${result.value}")
            val existingSubscriptions =
                (result.value as GetGoogleObfuscatedIdResponse).existing_active_subscriptions
            // Existing subscriptions go to processSubscriptionStatus before any params are built;
            // a null list is passed through as null.
            processSubscriptionStatus(existingSubscriptions?.subscriptions)
            val obfuscatedId = (result.value as GetGoogleObfuscatedIdResponse).obfuscated_id
            val productDetailsParamsList = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(extras[item.key] as ProductDetails)
                    .setOfferToken(item.offerToken)
                    .build()
            )
            val token =
                state.value.googleSubscription?.purchase_token
            // An owned plan of this store is replaced: its token goes with the new purchase.
            val oldInfo = token?.let {
                log("Using existing Google subscription token")
                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                    .setOldPurchaseToken(it)
                    .setSubscriptionReplacementMode(5)
                    .build()
            }
            val myParams = run {
                val builder = BillingFlowParams.newBuilder()
                builder.setProductDetailsParamsList(productDetailsParamsList)
                // Update params are added only when a purchase token was found; with none, the
                // purchase is a plain new one.
                oldInfo?.let { builder.setSubscriptionUpdateParams(it) }
                builder.setObfuscatedAccountId(obfuscatedId)
                val params = builder.build()
                log("Launching billing flow with params $params")
                params
            }
            // Nothing is launched here: whoever collects BillingFlowAction receives the client and
            // the params.
            effects.send(BillingFlowAction(billingClient, myParams))
        }
    }
}
