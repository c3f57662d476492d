/*
 * Turns each billing result into a call on the paywall component, run inside the component's
 * coroutine scope.
 */
package app.subscription

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/** Hands the billing flow's outcome to the paywall: purchased, cancelled by the user, or an error. */
class BillingClientWrapper(private val component: SuperGrokComponent) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Launching lets this plain callback run the component's suspend handlers.
        component.scope.launch {
            when {
                // OK with a null purchase list goes to the error branch, as does any code other
                // than OK or USER_CANCELED.
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null ->
                    component.handlePurchases(purchases)
                billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> component.handleUserCancel()
                else -> SendErrorEffect(component, billingResult)()
            }
        }
    }
}
