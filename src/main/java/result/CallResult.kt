package result

/** The outcome of a call to the app's server: the response, or the failure with its error. */
sealed class CallResult<out T> {
    /** The failure's error; null for a success. */
    fun error(): Throwable? = (this as? CallFailure)?.error
}

data class CallSuccess<out T>(val value: T) : CallResult<T>()

data class CallFailure(val message: String, val error: Throwable) : CallResult<Nothing>()

/** The same outcome without the response: a success holds Unit, a failure stays as it is. */
fun CallResult<*>.asUnit(): CallResult<Unit> = when (this) {
    is CallSuccess -> CallSuccess(Unit)
    is CallFailure -> this
}
