package app.subscription

/** How the paywall tells its host that it is done. */
interface Callbacks {
    /** The user already has an active plan from another store: nothing to sell, close the paywall. */
    fun onSuccess()

    /** The paywall is finished (bought, or dismissed): close it. */
    fun onFinish()
}
