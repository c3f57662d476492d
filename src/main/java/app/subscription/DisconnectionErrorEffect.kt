/*
 * Logs a billing disconnection and queues ShowError, suspending until a receiver takes it.
 */
package app.subscription

class DisconnectionErrorEffect(private val component: SuperGrokComponent) {
    suspend operator fun invoke() {
        component.log("Sending error effect due to disconnection")
        component.effects.send(Effect.ShowError)
    }
}
