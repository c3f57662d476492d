// Hands on to androidx.compose.runtime.internal.ComposableLambda and composableLambdaInstance.
package composables

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

typealias TrackedLambda = ComposableLambda

/**
 * Builds a new lambda on every call, with nothing remembered in composition. The library takes
 * tracked before block, so the two arguments are passed in swapped order.
 */
fun TrackedLambda(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
