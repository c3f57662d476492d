package app.task

/** A task an answer links to (opened in the chat's task overlay). */
data class Task(val id: String)
