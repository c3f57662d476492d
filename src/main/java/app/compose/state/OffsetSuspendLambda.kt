package app.compose.state

import F2.k1_2
import y4.a
import y4.f

/**
 * Passes a value to the owner's dispatcher before and after the owner handles it,
 * and returns how much of the value was used in total.
 */
class OffsetSuspendLambda(
    val owner: k1_2,
) : suspend (y4.A_2) -> y4.A_2 {

    override suspend fun invoke(value: y4.A_2): y4.A_2 {
        val initial = value.a
        val preConsumed = owner.f.c(initial)
        // The owner only sees what remains after the dispatcher's first pass.
        val remaining = y4.A_2.f(initial, preConsumed.a)
        val left = owner.a(remaining).a
        val postConsumed = owner.f.a(y4.A_2.f(remaining, left), left)
        // Both dispatcher passes and the owner's share are combined against initial, so the order
        // of the steps changes the result.
        return y4.A_2(y4.A_2.f(initial, y4.A_2.f(left, postConsumed.a)))
    }
}
