package account

/** The user whose requests the data gateway client signs. */
data class UserSession(val user: User)
