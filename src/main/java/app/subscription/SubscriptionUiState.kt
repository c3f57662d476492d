package app.subscription

import grok_api_v2.GoogleSubscription
import grok_api_v2.Subscription

/**
 * What the paywall shows: the offers billing lists (filtered by the remote offer rules), the plan
 * choices for the two products and the selected offer, the user's plans as the server reports
 * them, and the component's log.
 */
data class SubscriptionUiState(
    val source: String,
    val isLoading: Boolean = true,
    val remoteOffers: List<RemoteOfferRule> = emptyList(),
    val offers: List<OfferDetails> = emptyList(),
    val superGrok: OfferChoice? = null,
    val superGrokHeavy: OfferChoice? = null,
    val selectedOfferKey: String = "",
    val subscriptions: List<Subscription> = emptyList(),
    /** The user's active plan bought in this store, if any: a purchase replaces it. */
    val googleSubscription: GoogleSubscription? = null,
    val hasExistingSubscription: Boolean = false,
    val purchased: Boolean = false,
    /** The JSON of the purchases the billing flow returned. */
    val activePurchases: List<String> = emptyList(),
    val log: String = "",
) {
    /** The offer the subscribe button buys. */
    val selectedOffer: OfferDetails?
        get() = offers.find { it.key == selectedOfferKey }
}
