package app.eligibility

/** Whether the app's state lets the satisfaction survey show now (checked before its score). */
fun interface SurveyCondition {
    fun isMet(): Boolean
}
