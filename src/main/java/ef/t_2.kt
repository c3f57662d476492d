// Hands on to kotlin.collections: the list functions the callers use.
package ef

import kotlin.random.Random

/**
 * Static wrappers that forward to kotlin.collections functions, some with their arguments
 * reordered; each keeps the stdlib's behaviour on bad input.
 */
object t_2 {
    /**
     * Example: a size of 2 over [1, 2, 3] gives [[1, 2], [3]].
     */
    @JvmStatic
    fun <T> l0(size: Int, list: Iterable<T>): List<List<T>> = list.chunked(size)

    @JvmStatic
    fun <T> o0(list: Iterable<T>, n: Int): List<T> = list.drop(n)

    @JvmStatic
    fun <T> p0(n: Int, list: List<T>): List<T> = list.dropLast(n)

    /**
     * first() throws NoSuchElementException on an empty list, as last() does in B0.
     */
    @JvmStatic
    fun <T> s0(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> B0(list: List<T>): T = list.last()

    /**
     * Returns null for an empty list instead of throwing.
     */
    @JvmStatic
    fun <T> C0(list: List<T>): T? = list.lastOrNull()

    @JvmStatic
    fun <T> F0(list: Collection<T>, elements: Iterable<T>): List<T> = list + elements

    @JvmStatic
    fun <T> G0(list: Collection<T>, element: T): List<T> = list + element

    /**
     * random() throws NoSuchElementException when the collection is empty.
     */
    @JvmStatic
    fun <T> H0(collection: Collection<T>, random: Random): T = collection.random(random)

    @JvmStatic
    fun <T> O0(list: Iterable<T>, n: Int): List<T> = list.take(n)

    @JvmStatic
    fun <T> U0(list: Iterable<T>): List<T> = list.toList()
}
