/*
 * Finishes a successful purchase: it refreshes the status, marks the state as purchased with
 * loading cleared, and stores each purchase's originalJson. It then logs SUBSCRIBE_SUCCESS, sends
 * SuccessAction and calls onFinish.
 */
package app.subscription

import app.feedback.AnalyticsEvent as ClassNames
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

suspend fun SuperGrokComponent.handlePurchases(purchases: List<Purchase>) {
    statusUseCase.refresh()
    state.update {
        it.copy(
            purchased = true,
            isLoading = false,
            activePurchases = purchases.map { purchase -> purchase.originalJson }
        )
    }
    log("Sending success effect")
    logEvent(ClassNames.SUBSCRIBE_SUCCESS, null)
    effects.send(SuccessAction)
    callbacks.onFinish()
}
