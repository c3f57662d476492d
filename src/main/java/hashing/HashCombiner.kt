package hashing

/** The steps of a data class's hashCode. */
object HashCombiner {
    /** Adds the flag's hash to [hash], then multiplies by [multiplier]: (hash + flag) * multiplier. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, flag: Boolean): Int = (hash + flag.hashCode()) * multiplier
}
