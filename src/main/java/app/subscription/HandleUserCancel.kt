/*
 * Reports a user-cancelled purchase to analytics and sends CancelAction, leaving state untouched.
 */
package app.subscription

import app.feedback.AnalyticsEvent as ClassNames

suspend fun SuperGrokComponent.handleUserCancel() {
    log("Sending cancel effect")
    logEvent(ClassNames.SUBSCRIBE_USER_CANCELLED, null)
    effects.send(CancelAction)
}
