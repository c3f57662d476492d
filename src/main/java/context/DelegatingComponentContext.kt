package context

import com.arkivanov.decompose.ComponentContext

/**
 * Component context that forwards every member to [componentContext].
 */
internal class DelegatingComponentContext(
    val componentContext: ComponentContext
) : ComponentContext by componentContext
