/*
 * Tracks a span over each FlowLocationSerializer passed in. The start is taken from the first
 * range while it is still -1, and the end is set to the latest range's last index plus one. Both
 * kind branches do the same work.
 */
package app.textfield.layout

import kotlin.jvm.internal.v_2

class IndexTrackingAction(
    val startIndexRef: v_2,
    val endIndexRef: v_2,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            p1 as regex.FlowLocationSerializer
            if (startIndexRef.x == -1) startIndexRef.x = p1.range().first
            // Ranges 3..5 and then 8..9 leave start 3 and end 10.
            endIndexRef.x = p1.range().last + 1
            ""
        }

        else -> {
            p1 as regex.FlowLocationSerializer
            if (startIndexRef.x == -1) startIndexRef.x = p1.range().first
            endIndexRef.x = p1.range().last + 1
            ""
        }
    }
}
