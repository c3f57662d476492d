// Hands on to kotlin's IllegalArgumentException, as Compose's precondition checks throw it.
package K2

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
