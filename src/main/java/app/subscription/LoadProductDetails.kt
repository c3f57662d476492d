/*
 * Loads the two subscription products from Google Play and turns each of their subscription offers
 * into an OfferDetails, keeping its ProductDetails in extras for launchBillingFlow. The offers are
 * narrowed by the ids from fetchOffers. A preferred pro and ultra offer are then picked, and one
 * is preselected according to args.requiredProduct. Offers, choices and selection are all put in
 * state before queryPurchases runs.
 */
package app.subscription

import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

suspend fun SuperGrokComponent.loadProductDetails() {
    log("Querying product details")
    val params = QueryProductDetailsParams.newBuilder().setProductList(
        listOf(
            QueryProductDetailsParams.Product.newBuilder().setProductId("grok.pro").setProductType("subs").build(),
            QueryProductDetailsParams.Product.newBuilder().setProductId("grok.ultra").setProductType("subs").build(),
        )
    ).build()
    val queryProductDetails = billingClient.queryProductDetails(params)
    val productDetails = queryProductDetails.productDetailsList
    var mappedProductDetails: List<OfferDetails> = emptyList()
    if (productDetails != null && !productDetails.isEmpty()) {
        log("Found ${productDetails.size} product details")
        mappedProductDetails =
            productDetails.flatMap { productDetail ->
                productDetail.subscriptionOfferDetails?.map { offerDetail ->
                    val offerToken: String = offerDetail.offerToken
                    val offerTags: List<String> = offerDetail.offerTags
                    log("Loaded offerToken: $offerToken tags: $offerTags, id: ${offerDetail.offerId}")
                    val pricingPhases = offerDetail.pricingPhases.pricingPhaseList
                    // The key joins offer token and product ID, e.g. token "abc" with "grok.pro"
                    // gives "abcgrok.pro"; launchBillingFlow looks the ProductDetails up by it.
                    val offerDetailsKey = "$offerToken${productDetail.productId}"
                    extras[offerDetailsKey] = productDetail
                    val productName = productDetail.name
                    val firstPricingPhase =
                        pricingPhases.firstOrNull { touse -> touse.priceAmountMicros == 0L }
                    val free = firstPricingPhase?.billingPeriod
                    val price = pricingPhases.first().formattedPrice
                    val billingPeriod = pricingPhases.first().billingPeriod
                    OfferDetails(
                        offerDetailsKey,
                        offerDetail.offerId,
                        offerToken,
                        productName,
                        price,
                        billingPeriod,
                        free,
                        offerTags,
                        productDetail.productId
                    )
                } ?: emptyList()
            }
    } else {
        // Without products there is nothing to filter or select, so the function returns before
        // any state update and before queryPurchases.
        log("No product details found")
        effects.send(NoProductsAction)
        return
    }
    var offerDetails = mappedProductDetails
    val eligibleOffers = fetchOffers()
    log("Eligible offers remote config: ${eligibleOffers.offers.joinToString(", ") { offer -> offer.id }}")
    var filteredOffers =
        mappedProductDetails.filter { offer -> eligibleOffers.offers.map { offer1 -> offer1.id }.contains(offer.offerId) }
    if (filteredOffers.isEmpty()) {
        // When nothing matches, offers without an offerId are shown instead, so ids [x] on those
        // same offers keep only the null one.
        filteredOffers = offerDetails.filter { offer -> offer.offerId == null }
    }
    log("Filtered offers to show: ${filteredOffers.joinToString(", ") { offer -> offer.key }}")
    offerDetails = filteredOffers
    state.update { it.copy(offers = offerDetails) }
    // Each tier takes its first offer with isPreferred set, or null when the tier has none.
    val pro =
        offerDetails.find { o -> o.productId == "grok.pro" && o.isPreferred }
    val ultra =
        offerDetails.find { o -> o.productId == "grok.ultra" && o.isPreferred }
    val requiredProduct: String = args.requiredProduct
    // A pro requirement picks ultra, falling back to pro; any other require_supergrok value picks
    // pro only; otherwise pro is picked, falling back to ultra.
    val defaultSelection: String? =
        if (requiredProduct.contains("require_supergrokpro")) {
            ultra?.key ?: pro?.key
        } else if (requiredProduct.startsWith("require_supergrok")) {
            pro?.key
        } else{
            pro?.key ?: ultra?.key
        }
    val selectedOfferDetails = defaultSelection ?: ""
    log("Default selection by $requiredProduct determined: $selectedOfferDetails")
    state.update { it.copy(selectedOfferKey = selectedOfferDetails) }
    // The fourth OfferChoice argument is true only for the tier whose key equals the selection;
    // keys end in different product IDs, so at most one choice is marked.
    state.update { current ->
        current.copy(
            superGrok =
            pro?.let {
                OfferChoice(
                    it.name,
                    it,
                    false,
                    it.key == selectedOfferDetails,
                    null
                )
            },
            superGrokHeavy =
            ultra?.let {
                OfferChoice(
                    it.name,
                    it,
                    false,
                    it.key == selectedOfferDetails,
                    null
                )
            },
            selectedOfferKey = selectedOfferDetails,
            isLoading = false,
        )
    }
    // Purchases are queried only after the offers and the selection are in state.
    queryPurchases()
    log("Updated state with loaded offers: ${state.value.offers}")
    log("SuperGrok: ${state.value.superGrok}")
    log("SuperGrok Heavy: ${state.value.superGrokHeavy}")
}

/** Loads the offers, as a coroutine body (the screen's "load offers" action launches it). */
class LoadProductDetails(private val component: SuperGrokComponent) : suspend (CoroutineScope) -> Unit {
    /**
     * Ignores the scope and runs loadProductDetails in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = component.loadProductDetails()
}
