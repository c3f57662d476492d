package app.chat

/** An item of a deep search step: a search the answer made ([SearchDecision]) or a [Summary] of lines. */
sealed class Decision
