/*
 * Mirrors each emitted data store update into owner.hasSeenSurvey while collection runs.
 */
package app.feedback

class CollectSurveyStateCoroutine(
    private val owner: FeedbackController
) {
    suspend fun run() {
        owner.dataStore.updates().collect { hasSeenSurvey ->
            owner.hasSeenSurvey = hasSeenSurvey
        }
    }
}
