/*
 * Logs the billing setup failure and queues a ShowError effect on the component's channel.
 */
package app.subscription

class BillingSetupErrorEffect(
    private val component: SuperGrokComponent
) {
    suspend operator fun invoke() {
        component.log("Billing setup failed, sending error effect")
        component.effects.send(Effect.ShowError)
    }
}
