/*
 * Builds a Coil Size from the packed value that Rf.A_2.r returns for sizeFetcher. Each float axis
 * becomes rounded pixels if it is finite, otherwise w8.b_2.a.
 */
package imagesource

import coil3.size.Size
import coil3.size.Dimension
import kotlin.math.abs
import kotlin.math.roundToInt
import G3.a

class SizeResolver(
    val imageSource: Coil3ImageSource,
    val sizeFetcher: kotlinx.coroutines.flow.Flow<*>,
) : w8.k_2 {
    override suspend fun a(): Size {
        // The cast throws ClassCastException if the value is not a G3.k_2.
        val size = Rf.A_2.r(sizeFetcher) as G3.k_2
        val raw = size.a
        // The packed size holds the width in the high 32 bits and the height in the low 32 bits.
        val w = Float.fromBits((raw shr 32).toInt())
        val h = Float.fromBits(raw.toInt())
        val dim = w
        val wDp: Dimension =
            if (abs(dim) <= Float.MAX_VALUE) {
                val px = dim.roundToInt()
                T8.h_2.d(px)
                Dimension.Pixels(px)
            } else w8.b_2.a
        val hValue = h
        val hDp: Dimension =
            if (abs(hValue) <= Float.MAX_VALUE) {
                val px = hValue.roundToInt()
                T8.h_2.d(px)
                Dimension.Pixels(px)
            } else w8.b_2.a
        return Size(wDp, hDp)
    }
}
