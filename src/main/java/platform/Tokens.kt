package platform

/** The design system's colour tokens, provided to the composition by the activity. */
object ColorTokens

/** The design system's text tokens, provided to the composition by the activity. */
object TextTokens
