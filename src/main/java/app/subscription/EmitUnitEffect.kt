package app.subscription

import kotlinx.coroutines.CoroutineScope

/** Sends [Effect.Unit] to the screen, as a coroutine body (a subscribe press with no offer selected). */
class EmitUnitEffect(private val component: SuperGrokComponent) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        component.effects.send(Effect.Unit)
    }
}
