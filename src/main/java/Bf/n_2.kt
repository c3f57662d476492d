// Hands on to kotlin.ranges.coerceAtLeast.
package Bf

object n_2 {
    @JvmStatic
    fun i(value: Float, minimumValue: Float): Float = value.coerceAtLeast(minimumValue)
}
