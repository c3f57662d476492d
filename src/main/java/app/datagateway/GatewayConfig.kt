package app.datagateway

import app.feedback.MapConfig
import java.util.concurrent.ConcurrentHashMap

/** The data gateway's answers by user id: the gates ("gates") and dynamic configs ("configs"). */
class GatewayConfig {
    private val answers = ConcurrentHashMap<String, Map<String, Any>>()

    fun store(userId: String, answer: Map<String, Any>) {
        answers[userId] = answer
    }

    /** A gate the answer doesn't list is off. */
    fun updateFlag(userId: String, key: String): Boolean = section(userId, "gates")[key] as? Boolean ?: false

    @Suppress("UNCHECKED_CAST")
    fun updateResult(userId: String, key: String): MapConfig =
        MapConfig(section(userId, "configs")[key] as? Map<String, Any> ?: emptyMap())

    /** A parameter is looked up by name in every config of the answer; a missing one gives [default]. */
    fun updateWithId(userId: String, name: String, default: Int): Int =
        section(userId, "configs").values.firstNotNullOfOrNull { ((it as? Map<*, *>)?.get(name) as? Number)?.toInt() }
            ?: default

    @Suppress("UNCHECKED_CAST")
    private fun section(userId: String, name: String): Map<String, Any> =
        answers[userId]?.get(name) as? Map<String, Any> ?: emptyMap()
}
