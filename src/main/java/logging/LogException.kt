package logging

/**
 * Handed to the writers with an error message: carries the formatted message and the cause, so
 * the writer can print a stack trace. It is not thrown.
 */
class LogException(message: String, cause: Throwable?) : Exception(message, cause)
