package logging

/**
 * One sink of the app's log. The callers pick the writers whose minLevel admits the message and
 * call the method of the message's level.
 */
abstract class LogWriter(val minLevel: LogLevel) {
    abstract fun log(level: LogLevel, tag: String?, message: String?, throwable: Throwable?)

    fun debug(tag: String?, message: String?, throwable: Throwable?) =
        log(LogLevel.Debug, tag, message, throwable)

    fun info(tag: String?, message: String?, throwable: Throwable?) =
        log(LogLevel.Info, tag, message, throwable)

    fun warn(tag: String?, throwable: Throwable?, message: String?) =
        log(LogLevel.Warn, tag, message, throwable)

    fun error(tag: String?, throwable: Throwable?, message: String?) =
        log(LogLevel.Error, tag, message, throwable)
}
