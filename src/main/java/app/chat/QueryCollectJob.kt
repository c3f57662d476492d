/*
 * Suspends while collecting controller.uiStateFlow.x into a CallbackCollector wrapping a
 * ControllerCallback that holds the controller.
 */
package app.chat

import app.callbacks.ControllerCallback
import app.collectors.CallbackCollector

class QueryCollectJob(
    private val controller: ChatController
) {
    public suspend fun run() {
        controller.uiStateFlow
            .x
            .collect(
                CallbackCollector(ControllerCallback(18, controller), 21)
            )
    }
}
