package app.survey

import kotlinx.serialization.Serializable

/** One question of a survey: a choice, an option list or free text. */
sealed interface SurveyElement {
    val id: String
    val type: String
    val title: String
}

data class SurveyChoice(val value: String)

data class ElementChoices(override val id: String, override val title: String, val choices: List<SurveyChoice>) : SurveyElement {
    override val type: String get() = "choices"
}

data class ElementOptions(override val id: String, override val title: String, val options: List<SurveyChoice>) : SurveyElement {
    override val type: String get() = "options"
}

data class ElementText(override val id: String, override val title: String) : SurveyElement {
    override val type: String get() = "text"
}

/** A choice as a survey answer reports it: its value and whether the user picked it. */
@Serializable
data class ChoiceValue(val value: String, val selected: Boolean)
