/*
 * Sets owner.flow to true while owner.process handles survey data, and resets it to false even
 * when processing throws.
 */
package app.feedback

import app.survey.SurveyData

internal class SurveyFlagCoroutine(private val owner: SurveyFlagOwner) : suspend (SurveyData) -> Unit {
	override suspend fun invoke(data: SurveyData) {
		owner.flow.value = true
		try {
			owner.process(data)
		} finally {
			owner.flow.value = false
		}
	}
}
