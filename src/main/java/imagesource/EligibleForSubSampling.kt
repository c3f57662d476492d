/*
 * Data class wrapping one source as a SubSamplingEligibility, compared by value.
 */
package imagesource

import app.camera.pipeline.u

data class EligibleForSubSampling(
    val source: u,
) : SubSamplingEligibility
