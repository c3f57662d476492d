// Hands on to androidx.compose.runtime.internal.ComposableLambda, built by composableLambdaInstance.
package composable

import androidx.compose.runtime.internal.composableLambdaInstance

class ComposableLambda(key: Int, block: Any, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
