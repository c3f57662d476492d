// Hands on to media3's Assertions.
package util

/** Argument checks that throw IllegalArgumentException. */
object Assertions {
    @JvmStatic
    fun checkArgument(expression: Boolean) = androidx.media3.common.util.Assertions.checkArgument(expression)
}
