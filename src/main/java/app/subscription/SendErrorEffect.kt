/*
 * Reports a failed billing result by logging it and tracking a SUBSCRIBE_ERROR event with the
 * response code and debug message. It then queues ShowError for the screen.
 */
package app.subscription

import app.feedback.AnalyticsEvent

import com.android.billingclient.api.BillingResult

class SendErrorEffect(
    private val component: SuperGrokComponent,
    private val billingResult: BillingResult
) {
    suspend operator fun invoke() {
        component.log("Sending error effect")
        // logEvent adds the source from args to these two properties.
        component.logEvent(
            event = AnalyticsEvent.SUBSCRIBE_ERROR,
            properties = mapOf(
                "response_code" to billingResult.responseCode.toString(),
                "debug_message" to billingResult.debugMessage
            )
        )
        component.effects.send(Effect.ShowError)
    }
}
