package errors

import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import java.io.IOException

/**
 * Reads a failed call's error for the chat: its status as the title, the server's message as the
 * text, and what the user can do about it (a rate limit asks for an upgrade, a missing session
 * for sign-in; anything else but a refused request can be retried).
 */
class ExceptionMessageUtil {
    private val Throwable?.status: GrpcStatus? get() = (this as? GrpcException)?.grpcStatus

    fun getMessage(error: Throwable?): String? = error.status?.name

    fun getDetails(error: Throwable?): String =
        (error as? GrpcException)?.grpcMessage ?: error?.message ?: error?.toString().orEmpty()

    fun isConnectionError(error: Throwable?): Boolean = error is IOException && error !is GrpcException

    fun isUpgradeRequired(error: Throwable?): Boolean = error.status == GrpcStatus.RESOURCE_EXHAUSTED

    fun isLoginRequired(error: Throwable?): Boolean = error.status == GrpcStatus.UNAUTHENTICATED

    fun isRetryable(error: Throwable?): Boolean =
        error != null && error.status != GrpcStatus.INVALID_ARGUMENT && error.status != GrpcStatus.PERMISSION_DENIED
}
