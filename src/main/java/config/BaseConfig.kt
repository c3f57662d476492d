package config

/** A dynamic config's values by name; a read of a missing or mistyped value gives the fallback. */
open class BaseConfig(val values: Map<String, Any>) {
    fun getInt(key: String, default: Int): Int = (values[key] as? Number)?.toInt() ?: default

    @Suppress("UNCHECKED_CAST")
    fun <T> getList(key: String): List<T> = values[key] as? List<T> ?: emptyList()
}
