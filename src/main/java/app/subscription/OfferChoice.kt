package app.subscription

/** A plan the paywall offers: its name, its offer, and whether the user owns it or has it selected. */
data class OfferChoice(
    val name: String,
    val details: OfferDetails,
    val isOwned: Boolean,
    val isSelected: Boolean,
    val badge: String?,
)
