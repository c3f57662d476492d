// Hands on to kotlin.Result: the raw failure value a resumed state machine reads.
@file:JvmName("Completions")

package coroutines

fun failureOf(exception: Throwable): Result<Any?> = Result.failure(exception)
