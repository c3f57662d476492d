package context

import com.arkivanov.decompose.ComponentContext as d_2

/**
 * Component context that forwards every member to [componentContext].
 */
internal class DelegatingComponentContext(
    val componentContext: d_2
) : d_2 by componentContext
