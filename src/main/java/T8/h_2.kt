// Hands on to kotlin.collections.listOf.
package T8

object h_2 {
    @JvmStatic
    fun <T> J(vararg elements: T): List<T> = listOf(*elements)
}
