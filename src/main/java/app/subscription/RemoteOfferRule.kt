package app.subscription

/** An offer id the remote offer config makes eligible. */
data class RemoteOfferRule(val id: String)
