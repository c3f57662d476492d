// Hands on to kotlin.collections: toMap.
package ef

object I_2 {
    @JvmStatic
    fun <K, V> R(map: Map<out K, V>): Map<K, V> = map.toMap()
}
