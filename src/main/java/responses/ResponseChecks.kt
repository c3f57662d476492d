package responses

import grok_api.AddResponseResponse

object ResponseChecks {
    /** Once the answer is complete, a quicker answer is no longer offered. */
    fun shouldHideQuickAnswer(response: AddResponseResponse): Boolean = response.model_response != null
}
