package app.subscription

import kotlinx.serialization.Serializable

/**
 * Where the paywall was opened from ([source], sent with its analytics events) and the product the
 * opener asks for ([requiredProduct], e.g. "require_supergrok" or "require_supergrokpro" from a
 * rate-limit prompt; empty when none), which picks the preselected offer.
 */
@Serializable
data class Args(val source: String, val requiredProduct: String = "")
