/*
 * Wraps a finished add-response result in CallSuccess and emits it to the collecting flow.
 */
package app.chat

import result.CallResult
import result.CallSuccess
import grok_api.AddResponseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<CallResult<AddResponseResponse>>.emitAddResponse(response: AddResponseResponse) {
    emit(CallSuccess(response))
}
