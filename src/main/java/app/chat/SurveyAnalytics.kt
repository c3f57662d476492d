package app.chat

import app.feedback.GrokAnalyticsTracker
import logging.LogLevel
import logging.LogRegistry

/** Reports a survey answer under the survey's analytics id, to the app's log as the tracker does. */
fun GrokAnalyticsTracker.logSurveyResponse(analyticsId: String, properties: Map<String, String>) {
    val message = "survey_response $analyticsId $properties"
    LogRegistry.writers.values
        .filter { it.minLevel <= LogLevel.Info }
        .forEach { it.info("Analytics", message, null) }
}
