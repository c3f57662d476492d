// The voice room's log levels (its messages go to the app's log, logging.LogRegistry).
package app.logging

enum class LogLevel {
    DEBUG,
}
