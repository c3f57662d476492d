/*
 * Handles values from a flow according to variant, using one MutableState whose content type
 * depends on the variant. Variants 0 and 1 read a callback from state and call it, with no
 * argument or with the emitted number. The last variant takes the visible item list from an
 * emitted Pair, finds the items whose contentType is "prompt", and computes a vertical offset for
 * each. It then writes the resulting key-to-offset map back into the same state.
 */
package app.ui.screens

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntOffset
import app.survey.ItemInfo
import app.ui.layout.VisibleItemComparator
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.max
import kotlin.math.min

class VisibleItemsCollector(
    private val state: MutableState<Any?>,
    private val variant: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                // The interaction is only type-checked; its content is not used.
                value as Interaction
                (state.value as () -> Unit).invoke()
            }

            1 -> {
                val index = (value as Number).toInt()
                (state.value as (Int) -> Unit).invoke(index)
            }

            else -> {
                val visibleItems = (value as Pair<*, *>).second as List<ItemInfo>
                val rows = visibleItems.filter { row -> row.contentType == "prompt" }
                val mappedPins: Map<Any, IntOffset> = if (rows.isEmpty()) {
                    emptyMap()
                } else if (rows.size == 1) {
                    val onlyPin = rows.single()
                    // Only the low 32 bits of the packed offset are read, here taken as the
                    // vertical position.
                    val onlyPinTop = (onlyPin.offset and 0xFFFFFFFFL).toInt()
                    // A single pin is only pushed back down when it has scrolled above the top
                    val onlyPinOffset = if (onlyPinTop < 0) IntOffset(0, -onlyPinTop) else IntOffset.Zero
                    // For example, a top of -30 gives IntOffset(0, 30), which moves the pin back
                    // to 0; a top of 10 gives Zero.
                    mapOf(onlyPin.key to onlyPinOffset)
                } else {
                    val sortedPins = rows.sortedWith(VisibleItemComparator())
                    val pinTopOffsets = IntArray(sortedPins.size)
                    var pinIndex = sortedPins.size - 1
                    // From the last pin upwards: each pin may not move past the lowest row before the next pin
                    while (pinIndex >= 0) {
                        var currentPin = sortedPins[pinIndex]
                        // "Next" means the following pin in the comparator's order; the last pin
                        // has none and is only held at 0.
                        val nextPin = sortedPins.getOrNull(pinIndex + 1)
                        val currentFooterHeight = (currentPin.offset and 0xFFFFFFFFL).toInt()
                        // The height is captured from the pin itself before currentPin may be
                        // replaced by a row below.
                        val currentHeight = (currentPin.size and 0xFFFFFFFFL).toInt()
                        val pinTop = if (nextPin == null) {
                            max(0, currentFooterHeight)
                        } else {
                            val nextFooterTop = nextPin.key
                            val firstRow = currentPin.key
                            // Candidate rows are those between the two pins, excluding both pins.
                            val rowsBetweenPins = visibleItems.filter { row -> row.key != firstRow && row.key != nextFooterTop }
                                .filter { row -> row.index > sortedPins[pinIndex].index && row.index < nextPin.index }
                            val laterRow = rowsBetweenPins.maxByOrNull { row -> (row.offset and 0xFFFFFFFFL).toInt() + (row.size and 0xFFFFFFFFL).toInt() }
                            if (laterRow != null) {
                                // When no row lies between the pins, the boundary becomes the
                                // pin's own top. min then returns that top, so such a pin never
                                // moves.
                                currentPin = laterRow
                            }
                            val laterRowKey = currentPin
                            val laterRowBoundary = (laterRowKey.offset and 0xFFFFFFFFL).toInt() + (laterRowKey.size and 0xFFFFFFFFL).toInt() - currentHeight
                            // Worked case: a pin with top -40 and height 20, where the lowest row
                            // between the pins ends at 10. The result is min(0, 10 - 20) = -10, so
                            // the pin's offset is -10 - (-40) = 30.
                            min(max(0, currentFooterHeight), laterRowBoundary)
                        }
                        pinTopOffsets[pinIndex] = pinTop
                        pinIndex--
                    }
                    val mappedByPin = LinkedHashMap<Any, IntOffset>()
                    var indexedPin = 0
                    for (pin in sortedPins) {
                        val pinKey = pin.key
                        val pinFooterHeight = (pin.offset and 0xFFFFFFFFL).toInt()
                        // Each stored offset is the clamped top minus the pin's current top, so it
                        // is the distance to shift the pin down.
                        mappedByPin[pinKey] = IntOffset(0, pinTopOffsets[indexedPin] - pinFooterHeight)
                        indexedPin++
                    }
                    mappedByPin
                }
                // This replaces any previous map entirely; pins missing from this emission get no
                // entry.
                state.value = mappedPins
            }
        }
    }
}
