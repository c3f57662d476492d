package grpc

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import com.squareup.wire.GrpcException
import com.squareup.wire.Service
import java.io.IOException
import logging.LogLevel
import logging.LogRegistry
import result.CallFailure
import result.CallResult
import result.CallSuccess

/**
 * Runs one call of [client] (block) and returns its response as a CallResult: a failed call (a
 * gRPC status from the server, or no connection) becomes a CallFailure that keeps the error, so
 * callers can tell e.g. NOT_FOUND apart. [path] names the call in the log.
 */
suspend fun <S : Service, T> executeGrpcCall(
    client: S,
    tokenProvider: AuthInitialisationUseCase,
    analytics: GrokAnalyticsTracker,
    path: String,
    block: suspend S.() -> T,
): CallResult<T> =
    try {
        CallSuccess(client.block())
    } catch (e: IOException) {
        val message = if (e is GrpcException) "$path failed: ${e.grpcStatus.name} ${e.grpcMessage.orEmpty()}" else "$path failed: $e"
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug("GrokGrpc", message, e) }
        CallFailure(message, e)
    }
