/*
 * Checks RatioResolver's choice of ratio: the local setting first, then the remote one, then 1.0,
 * passing over any value out of range. The test Setting's fetch does nothing, so only value()
 * decides.
 */
package settings

import org.junit.Assert.assertEquals
import org.junit.Test

class RatioResolverTest {
    private class Setting(private val value: Number?) : RatioSource {
        override fun value() = value
        override suspend fun fetch() {}
    }

    private fun resolve(local: Number?, remote: Number?) = RatioResolver(Setting(local), Setting(remote)).resolveRatio()

    @Test
    fun theLocalOverrideWinsThenTheRemoteValueThenOne() {
        assertEquals(0.4, resolve(0.4, 0.25), 0.0)
        assertEquals(0.25, resolve(null, 0.25), 0.0)
        assertEquals(1.0, resolve(null, null), 0.0)
    }

    @Test
    fun aRatioOutOfRangeIsPassedOver() {
        assertEquals(0.25, resolve(1.5, 0.25), 0.0)
        assertEquals(1.0, resolve(Double.NaN, -0.1), 0.0)
    }
}
