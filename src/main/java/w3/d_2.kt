// Hands on to androidx.compose.runtime.internal.ComposableLambda and composableLambdaInstance.
package w3

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Java callers name ComposableLambda as d_2.
 */
typealias d_2 = ComposableLambda

/**
 * The argument order differs from composableLambdaInstance: tracked comes last here and second
 * there.
 */
fun d_2(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
