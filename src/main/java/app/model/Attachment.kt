package app.model

/** A file the user attached to the query, by its name. */
data class Attachment(val name: String)
