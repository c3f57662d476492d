package survey

import app.survey.ElementChoices
import app.survey.ElementOptions
import app.survey.ElementText
import app.survey.Survey
import app.survey.SurveyChoice

/** Turns the survey a chunk carries into the chat's survey; elements of an unknown type are left out. */
object SurveyMapper {
    fun toUiModel(survey: grok_api.Survey): Survey = Survey(
        survey.analytics_id,
        survey.elements.mapNotNull { element ->
            when (element.type) {
                "choices" -> ElementChoices(element.id, element.title, element.values.map(::SurveyChoice))
                "options" -> ElementOptions(element.id, element.title, element.values.map(::SurveyChoice))
                "text" -> ElementText(element.id, element.title)
                else -> null
            }
        },
    )
}
