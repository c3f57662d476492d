package methods

/** A way an existing account signs in. */
enum class ExistingLoginMethod { Email, X, Google }
