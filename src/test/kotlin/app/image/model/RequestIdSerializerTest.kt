/*
 * Checks that a RequestId field is written to JSON as a bare string rather than an object, and
 * that decoding the same text gives back an equal RequestId.
 */
package app.image.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestIdSerializerTest {
    @Serializable
    private data class Job(val id: RequestId)

    @Test
    fun requestIdIsABareStringOnTheWire() {
        val text = Json.encodeToString(Job.serializer(), Job(RequestId("r-1")))
        assertEquals("""{"id":"r-1"}""", text)
        assertEquals(RequestId("r-1"), Json.decodeFromString(Job.serializer(), text).id)
    }
}
