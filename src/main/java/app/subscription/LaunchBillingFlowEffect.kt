package app.subscription

import app.subscription.launchBillingFlow as prepareBillingFlow

/** Prepares the billing flow for [offer] (see LaunchBillingFlow.kt). */
class LaunchBillingFlowEffect(private val component: SuperGrokComponent, private val offer: OfferDetails) {
    suspend operator fun invoke() {
        component.prepareBillingFlow(offer)
    }
}
