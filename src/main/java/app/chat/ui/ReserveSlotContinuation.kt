package app.chat.ui

import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Emits a press at [slotId] into [reserveAction], after a delay when [owner] asks for one, and stores it on [owner]. */
private class ReserveSlotContinuation(
    private val owner: ReceiverHost,
    private val slotId: Long,
    private val reserveAction: InteractionSource,
) {
    /**
     * The press is stored on owner only after it has been emitted. If emitting fails or is
     * cancelled, pressInteraction keeps its old value.
     */
    suspend fun CoroutineScope.run() {
        if (owner.shouldDelayPress()) {
            delay(pressDelay)
        }

        val nextSlot = H2.o_2(slotId)
        (reserveAction as H2.m_2).a(nextSlot)

        owner.pressInteraction = nextSlot
    }
}
