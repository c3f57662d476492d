/*
 * Decodes a snake_case progress message into JsonResponse with kotlinx.serialization. The id
 * fields must come back as their wrapper types from plain strings, percentage_complete must fill
 * progress, and the type must be JSON. Encoding the result and decoding it again must give an
 * equal value.
 */
package app.response

import app.image.model.ImageId
import app.image.model.JobId
import app.image.model.RequestId
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

class JsonResponseTest {
    @Test
    fun aProgressMessageReadsItsSnakeCaseFieldsAndIdsAsBareStrings() {
        val text = """{"percentage_complete":45.0,"prompt":"a cat","full_prompt":"a cat, drawn",""" +
            """"job_id":"j1","request_id":"r1","section_id":null,"is_alteration":false,"moderated":false,""" +
            """"current_status":"running","image_id":"i1","model_name":"m"}"""
        val response = Json.decodeFromString(JsonResponse.serializer(), text)
        assertEquals(JobId("j1"), response.jobId)
        assertEquals(RequestId("r1"), response.requestId)
        assertEquals(ImageId("i1"), response.imageId)
        assertEquals(45.0, response.progress!!, 0.0)
        assertEquals(ResponseType.JSON, response.type)
        assertEquals(response, Json.decodeFromString(JsonResponse.serializer(), Json.encodeToString(JsonResponse.serializer(), response)))
    }
}
