/*
 * Serializable wrapper around a SeedConfig, printed under the label Args.
 */
package app.imagefeed2

import seed.SeedConfig
import kotlinx.serialization.Serializable

@Serializable
data class SeedArgs(val seedConfig: SeedConfig) {
    override fun toString(): String = "Args(seedConfig=$seedConfig)"
}
