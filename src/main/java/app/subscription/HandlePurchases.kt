package app.subscription

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.update

suspend fun SuperGrokComponent.handlePurchases(purchases: List<Purchase>) {
    // Status is refreshed before state marks the purchase and the success effect goes out.
    statusUseCase.refresh()
    state.update {
        it.copy(
            key = true,
            isLoading = false,
            activePurchases = purchases.map { purchase -> purchase.originalJson }
        )
    }
    log("Sending success effect")
    logEvent(ClassNames.SUBSCRIBE_SUCCESS, null)
    billingFlowEffects().send(SuccessAction)
    // Called only after the success effect is sent.
    callbacks.onFinish()
}
