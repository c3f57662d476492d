package app.prompts

/** A query the home offers to send; [type] names its kind. */
data class PromptSuggestion(val text: String, val type: PromptType)

/** The kind of a prompt suggestion, by its name. */
@JvmInline
value class PromptType(val name: String)
