// Hands on to kotlin's Throwable.addSuppressed.
package M5

object b_2 {
    @JvmStatic
    fun q(exception: Throwable, suppressed: Throwable) = exception.addSuppressed(suppressed)
}
