package app.retry

/** Waits between retries: 500 ms after the first failure, doubling after each further one. */
class Backoff(private val firstMillis: Long = 500) {
    private var attempts = 0

    fun nextDelayMillis(): Long = firstMillis shl attempts++

    fun nextDelay(): Long = nextDelayMillis()
}
