package app.subscription

/**
 * Leaves state unchanged and only logs and emits the cancel effect.
 */
suspend fun SuperGrokComponent.handleUserCancel() {
    log("Sending cancel effect")
    logEvent(ClassNames.SUBSCRIBE_USER_CANCELLED, null)
    billingFlowEffects().send(CancelAction)
}
