package logging

import java.util.concurrent.ConcurrentHashMap

/** The app's log: the writers by name (the app puts its writers here at start). */
object LogRegistry {
    val writers: MutableMap<String, LogWriter> = ConcurrentHashMap()

    /** The message as an error carries it: "tag: message", or just the part that is there. */
    fun format(tag: String?, message: String?): String = listOfNotNull(tag, message).joinToString(": ")
}
