package app.chat

/** The placeholder shown for a moderated image, with the conversation's title. */
data class PersonalityOption(val title: String)
