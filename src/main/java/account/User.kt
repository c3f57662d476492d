package account

/** The signed-in user. */
data class User(val id: String)
