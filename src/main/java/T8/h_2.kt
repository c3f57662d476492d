// Hands on to kotlin.collections.listOf and coil3's Dimension check.
package T8

object h_2 {
    @JvmStatic
    fun <T> J(vararg elements: T): List<T> = listOf(*elements)

    @JvmStatic
    fun <T> I(element: T): List<T> = listOf(element)

    /** The check coil3's Dimension(px) makes: [px] must be > 0. */
    @JvmStatic
    fun d(px: Int) {
        coil3.size.Dimension(px)
    }
}
