package logging

/**
 * Message levels, lowest first. A writer takes a message when its minLevel is at or below the
 * message's level.
 */
enum class LogLevel { Debug, Info, Warn, Error }
