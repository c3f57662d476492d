package app.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

/** What the paywall tells its screen once (through the component's effects channel). */
sealed interface Effect {
    /** The user has an active plan from another store; the paywall closes. */
    data object Unit : Effect

    data object ShowError : Effect
}

/** Billing lists none of the products. */
data object NoProductsAction : Effect

/** The purchase couldn't be prepared (the server's account id call failed). */
data object ErrorAction : Effect

data object SuccessAction : Effect

data object CancelAction : Effect

/** The screen launches the billing flow with [params] on [billingClient], from its activity. */
class BillingFlowAction(val billingClient: BillingClient, val params: BillingFlowParams) : Effect
