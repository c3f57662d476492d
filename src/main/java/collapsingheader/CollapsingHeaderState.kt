/*
 * Holds the header's current height as a scrollable value, clamped between a minimum and maximum
 * that setConstraints sets. Every height change, whether from raw deltas, flings or animateToMin,
 * goes through the inner scrollHandler. The handler rounds the height to whole pixels and keeps
 * the fractional rest, so small deltas add up instead of being lost. When the state is disabled,
 * raw deltas and flings stay fully unused and animateToMin does nothing.
 */
package collapsingheader

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt
import logging.LogException
import logging.LogLevel
import logging.LogRegistry

class CollapsingHeaderState(
    initialScroll: Int,
    enabled:       Boolean,
) : ScrollableState {

    // Current header height.
    internal val scrollState: MutableIntState = mutableIntStateOf(initialScroll)

    // Fractional part of the height not yet applied.
    private var accumulator = 0f

    override suspend fun scroll(mutatePriority: MutatePriority, block: suspend ScrollScope.() -> Unit): Unit {
        return scrollHandler.scroll(mutatePriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return if(isEnabled) scrollHandler.dispatchRawDelta(delta) else 0f
    }
    suspend fun animateToMin() {
        if(isEnabled) {
            // For example, a height of 180 with a minimum of 50 animates by -130, and
            // animateScrollBy routes it through scroll into scrollHandler.
            val delta = minHeight - scrollState.intValue
            animateScrollBy(delta.toFloat())
        }
    }

    // Runs the fling through this state and returns the velocity left over.
    suspend fun setHeightSuspend(
            scrollLogic: FlingBehavior,
            value:       Float,
        ):Float {
        if(!isEnabled) return value
        var remaining = value
        // performFling gets a ScrollScope whose scrollBy calls go to scrollHandler, and the
        // velocity it returns as unused is what the caller gets back.
        scroll(MutatePriority.Default) { remaining = with(scrollLogic) { performFling(remaining) } }
        return remaining
    }

    val maxHeight: Int
        get() = maxHeightState.value

    val minHeight: Int
        get() = minHeightState.value

    val isEnabled: Boolean
        get() = enabledState.value

    fun setConstraints( minHeight: Int, maxHeight: Int ) {

        // Bad bounds are reported to each registered writer whose minLevel is at or below Error,
        // and the method returns with bounds and height unchanged.
        if( minHeight > maxHeight ) {
            val message = LogRegistry.format("CollapsingHeaderState - setConstraints: minHeight > maxHeight", null)
            val exception = LogException(message, null)
            val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
            for (sink in sinks) {
                sink.error("CollapsingHeaderState - setConstraints: minHeight > maxHeight", exception, null)
            }
            return
        }
        // A header fully collapsed or fully expanded stays so under the new bounds.
        val isMin = scrollState.intValue == this.minHeight
        val isMax = scrollState.intValue == this.maxHeight

        // This must come after the isMin and isMax checks, because those compare against the old
        // bounds read through the derived states.
        constraintsState.value =
            constraintsState.value.copy(minHeight = minHeight, maxHeight = maxHeight)

        // For example, old bounds 0..300 with height 300 and new bounds 0..250 give 250, while a
        // middle height of 120 under new bounds 150..250 is clamped to 150.
        scrollState.intValue = if (isMin) minHeight
        else if (isMax) maxHeight
        else {
            scrollState.intValue.coerceIn(minHeight, maxHeight)
        }
    }

    private val maxHeightState = derivedStateOf( { constraintsState.value.maxHeight } )

    private val minHeightState = derivedStateOf({ constraintsState.value.minHeight } )

    /**
     * Example with bounds 50..200: a height of 100 with accumulator 0.3 and a delta of -10.6 gives
     * start 100.3 and target 89.7, stores 90, leaves -0.3 in the accumulator and reports -10.6 as
     * used. Starting from 60, a delta of -20 clamps at 50 and reports only -10.
     */
    private val scrollHandler = ScrollableState { delta ->
        val start = scrollState.intValue + accumulator
        val target = (start + delta).coerceIn(minHeight.toFloat(), maxHeight.toFloat())
        val next = target.roundToInt()
        accumulator = target - next
        scrollState.intValue = next
        target - start
    }

    override val isScrollInProgress: Boolean
        get() = scrollHandler.isScrollInProgress

    private val constraintsState: MutableState<Constraints> = mutableStateOf(Constraints())
    private val enabledState:     MutableState<Boolean>     = mutableStateOf(enabled)
}
