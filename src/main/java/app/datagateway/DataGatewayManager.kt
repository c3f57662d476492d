/*
 * Refreshes gateway config for a user: fetchData builds a UserSession and switches to ioContext,
 * then refreshConfigForUser stores that session in sessionStore and calls apiClient.fetchConfig
 * inside suspendRunCatching, mapping the result to the response body.
 */
package app.datagateway

import account.User
import account.UserSession
import android.content.Context
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.LogRegistry
import results.suspendRunCatching

class DataGatewayManager(
        val config: GatewayConfig,
        val apiClient: GatewayApi,
        val sessionStore: SessionStore,
        val context: Context,
        val ioContext: CoroutineContext,
) {
    suspend fun refreshConfigForUser(user: UserSession): Result<Any?> {
        logDebug("DataGatewayNetworkImpl") { "Fetching config for user: ${user.user.id}" }

        // The session is set before the fetch and is not reset afterwards, so it stays current
        // even when the fetch fails.
        sessionStore.current = user

        val result =
                suspendRunCatching(EmptyCoroutineContext) {
                    apiClient.fetchConfig()
                }

        return result.map { it.body() }
    }

    suspend fun fetchData(request: User): Result<Any?> =
            withContext(ioContext) { refreshConfigForUser(UserSession(request)) }
}

/** Sends a debug message to every registered logger whose level admits debug output. */
internal inline fun logDebug(tag: String, message: () -> String) {
    // message() runs once even when no logger matches, and every matching logger gets the same
    // text.
    val loggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
    val text = message()
    for (logger in loggers) {
        logger.debug(tag, text, null)
    }
}
