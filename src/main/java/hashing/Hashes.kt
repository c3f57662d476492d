package hashing

/** The steps of a data class's hashCode. */
object Hashes {
    /** Adds [value]'s hash to [hash] and multiplies by [multiplier]. */
    @JvmStatic
    fun mix(hash: Int, multiplier: Int, value: Boolean): Int = (hash + value.hashCode()) * multiplier
}
