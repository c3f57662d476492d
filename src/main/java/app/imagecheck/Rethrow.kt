// Hands on to Kotlin's throw, which Java's rule on checked exceptions doesn't bind.
@file:JvmName("Rethrow")

package app.imagecheck

/** Throws [e] as it is; Java code writes `throw Rethrow.rethrow(e);` for a checked exception it passes on. */
fun rethrow(e: Throwable): RuntimeException = throw e
