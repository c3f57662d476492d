// Hands on to androidx.media3.common.Timeline: a is Timeline.EMPTY.
package L5

import androidx.media3.common.Timeline

object Z_2 {
    @JvmField
    val a: Timeline = Timeline.EMPTY
}
