package app.subscription

/**
 * One subscription offer as billing lists it. [key] is the offer token followed by the product id:
 * the key of the offer's product details in the component's extras. [freeTrialPeriod] is the
 * billing period of a free pricing phase, if the offer has one.
 */
data class OfferDetails(
    val key: String,
    @JvmField val offerId: String?,
    val offerToken: String,
    val name: String,
    val price: String,
    val billingPeriod: String,
    val freeTrialPeriod: String?,
    val offerTags: List<String>,
    val productId: String,
) {
    /** An offer tagged "preferred" in the store is the one shown for its product. */
    val isPreferred: Boolean
        get() = PREFERRED_TAG in offerTags

    companion object {
        const val PREFERRED_TAG = "preferred"
    }
}
