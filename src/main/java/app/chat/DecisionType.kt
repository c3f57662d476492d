package app.chat

/** The kind of a [SearchDecision]; no file names its kinds, so none are listed. */
enum class DecisionType
