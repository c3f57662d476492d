/*
 * Writes a PendingSurveyBlock for the owner into the owner's store.
 */
package app.feedback

import persistence.update

class ShowSurveyCoroutine(
    private val owner: FeedbackController
) {
    suspend fun run() {
        update(owner.store, PendingSurveyBlock(owner, null))
    }
}
