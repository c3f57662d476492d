package app.subscription

import app.feedback.AnalyticsEvent
import android.text.TextUtils
import com.google.android.gms.internal.play_billing.r_2
import com.google.android.gms.internal.play_billing.v_2
import grok_api_v2.GetGoogleObfuscatedIdResponse
import java.util.ArrayList
import kotlinx.coroutines.withContext
import result.CallFailure
import result.CallSuccess

/**
 * Every path ends by sending exactly one effect: ErrorAction on a failed ID call, otherwise
 * BillingFlowAction. The flow itself is launched by the receiver of the effect.
 */
suspend fun SuperGrokComponent.launchBillingFlow(item: OfferDetails) {
    log("Starting gRPC call for obfuscated account ID")
    when (val result = withContext(ioContext) { fetchObfuscatedId() }) {
        is CallFailure -> {
            logEvent(
                AnalyticsEvent.SUBSCRIBE_ERROR,
                mapOf("debug_message" to "GetGoogleObfuscatedId failed with message: ${result.message}")
            )
            billingFlowEffects().send(ErrorAction)
            log("Failed - gRPC call for obfuscated account ID: ${result.message}")
            return
        }
        is CallSuccess<*> -> {
            log("Success - gRPC call for obfuscated account ID ${result.value}")
            val existingSubscriptions =
                (result.value as GetGoogleObfuscatedIdResponse).existing_active_subscriptions
            handleActiveSubscriptions(existingSubscriptions?.subscriptions)
            val obfuscatedId = (result.value as GetGoogleObfuscatedIdResponse).obfuscated_id
            val productDetailsParamsList = listOf(
                extras[item.key]!!.run {
                    val builder = ProductDetailsParamsBuilder(1, false)
                    builder.productDetails = this
                    offerDetails()?.token?.let {
                        builder.offerToken = it
                    }
                    val builtParams =
                        builder.run {
                            // The token from item replaces any token set from offerDetails()
                            // above. An empty one throws.
                            val token = item.offerToken
                            if (TextUtils.isEmpty(token)) {
                                throw IllegalArgumentException("offerToken can not be empty")
                            }
                            offerToken = token
                            if (productDetails == null) {
                                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                            }
                            ProductDetailsParams(this)
                        }
                    builtParams
                }
            )
            val token =
                state.value.googleProvider?.purchase_token
            val oldInfo = token?.let {
                log("Using existing Google subscription token")
                // TextUtils.isEmpty(null) is true, so hasOldPurchase is true only for a non-empty
                // stored token. The first check below can never throw. The second throws when the
                // stored token is an empty string.
                val hasOldPurchase = !(TextUtils.isEmpty(it) && TextUtils.isEmpty(null))
                val noExternalTransactionId = TextUtils.isEmpty(null)
                if (hasOldPurchase && !noExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!hasOldPurchase && noExternalTransactionId) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                val oldSkuInfo = OldPurchaseInfo()
                oldSkuInfo.token = it
                oldSkuInfo.replacementMode = 5
                oldSkuInfo
            }
            val myParams = run {
                val builder = BillingFlowRequestBuilder()
                with(OfferSelector()) {
                    replacementMode = 0
                    allowMissingOldPurchase = true
                    builder.subscriptionUpdate = this
                }
                builder.productDetailsParamsList = ArrayList(productDetailsParamsList)
                // oldInfo is null when the provider has no purchase token.
                val request = applyIfNotNull(builder, oldInfo, ::withOldPurchase)
                request.obfuscatedAccountId = obfuscatedId

                val productList = request.productDetailsParamsList
                // Holds for the single-element list built above. It guards the [0] access below.
                val hasProducts = productList != null && !productList.isEmpty()
                if (!hasProducts) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                request.productDetailsParamsList?.forEach { productParams ->
                    if (productParams == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                }
                val params = BillingFlowParams()
                params.hasPackageName =
                    hasProducts && !request.productDetailsParamsList!![0].productDetails.packageName().isEmpty()
                params.obfuscatedAccountId = request.obfuscatedAccountId
                val c2 = request.subscriptionUpdate
                val hasOldPurchase =
                    !TextUtils.isEmpty(c2.oldPurchaseToken as String?) || !TextUtils.isEmpty(null)
                val noExternalTransactionId = TextUtils.isEmpty(null)
                if (hasOldPurchase && !noExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                if (!c2.allowMissingOldPurchase && !hasOldPurchase && noExternalTransactionId) {
                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                }
                val c4 = OldPurchaseInfo()
                c4.token = c2.oldPurchaseToken as String?
                c4.replacementMode = c2.replacementMode
                params.subscriptionUpdate = c4
                // No additional items are ever sent.
                params.additionalItems = ArrayList()
                val products = request.productDetailsParamsList
                params.productList = if (products != null) r_2.s(products) else v_2.z0
                log("Launching billing flow with params $params")
                params
            }
            billingFlowEffects().send(BillingFlowAction(billingClient, myParams))
        }
    }
}
