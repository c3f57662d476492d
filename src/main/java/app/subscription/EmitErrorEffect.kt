/*
 * Queues a ShowError effect on the component's channel without logging anything.
 */
package app.subscription

class EmitErrorEffect(private val component: SuperGrokComponent) {
    suspend operator fun invoke() {
        component.effects.send(Effect.ShowError)
    }
}
