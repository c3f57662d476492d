package sso

import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus

/**
 * The SSO login address of a failed sign-in whose account signs in through its organisation's SSO:
 * the server ends such a call FAILED_PRECONDITION with the address as its message. Null otherwise.
 */
fun Throwable.ssoRedirectUrl(): String? {
    val error = this as? GrpcException ?: return null
    if (error.grpcStatus != GrpcStatus.FAILED_PRECONDITION) return null
    return error.grpcMessage?.takeIf { it.startsWith("https://") || it.startsWith("http://") }
}
