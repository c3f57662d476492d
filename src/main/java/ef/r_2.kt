// Hands on to kotlin.collections: asList.
package ef

object r_2 {
    @JvmStatic
    fun <T> P(array: Array<out T>): List<T> = array.asList()
}
