package app.rpc

/**
 * Error returned by an RPC call, with its code, message and additional data.
 */
class RpcError(
    public val code: Int,
    override val message: String,
    /**
     * Additional data, kept as a string.
     */
    public val data: String,
    override val cause: Throwable?
) : Exception(message) {
    /**
     * Equality covers all four fields, including cause through its own equals.
     */
    override fun equals(other: Any?): Boolean = this === other || other is RpcError &&
        code == other.code &&
        message == other.message &&
        data == other.data &&
        cause == other.cause

    /**
     * Uses the same fields as equals, and a null cause adds 0. With code 5: 31 × 5 + message hash,
     * and so on.
     */
    override fun hashCode(): Int {
        var result = code
        result = 31 * result + message.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + (cause?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "RpcError(code=$code, message=$message, data=$data, cause=$cause)"

    companion object
}
