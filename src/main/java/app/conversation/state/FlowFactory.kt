// Hands on to kotlinx.coroutines.flow.MutableStateFlow.
package app.conversation.state

import kotlinx.coroutines.flow.MutableStateFlow

object FlowFactory {
    /**
     * JvmStatic lets Java call FlowFactory.create directly, without going through INSTANCE.
     */
    @JvmStatic
    fun create(value: Any?): MutableStateFlow<Any?> = MutableStateFlow(value)
}
