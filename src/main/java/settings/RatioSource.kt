package settings

/** A setting holding a ratio: [value] is the last one fetched (null when unset). */
interface RatioSource {
    fun value(): Number?

    suspend fun fetch()
}
