package user

/** The signed-in user's id; [EMPTY] stands for no user. */
@JvmInline
value class UserId(val value: String) {
    companion object {
        val EMPTY = UserId("")
    }
}
