package navigation

import seed.SeedConfig

/** Where the image feed leads; its host implements it. */
interface ImageFeedNavigation {
    fun onBack()

    /** Opens the paywall; [source] names what led there. */
    fun onOpenSubscription(source: String)

    /** Opens an image screen seeded with [seedConfig]. */
    fun openImagine(seedConfig: SeedConfig)

    fun onOpenSettings()
}
