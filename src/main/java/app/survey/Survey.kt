package app.survey

/** A survey under an answer: its analytics id and its questions. */
data class Survey(val analyticsId: String?, val elements: List<SurveyElement>)
