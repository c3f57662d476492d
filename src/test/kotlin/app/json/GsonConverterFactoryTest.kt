/*
 * Checks a Retrofit converter factory built on Gson in both directions: the request converter
 * writes a value as a UTF-8 JSON body, and the response converter reads a JSON body back into the
 * declared class.
 */
package app.json

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Converter

class GsonConverterFactoryTest {
    data class Profile(val name: String, val age: Int)

    private val factory = GsonConverterFactory(Gson())

    @Test
    fun aRequestBodyIsTheValueAsUtf8Json() {
        /**
         * The factory returns converters typed with wildcards, so the cast restores the types the
         * test calls them with.
         */
        @Suppress("UNCHECKED_CAST")
        val converter = factory.requestBodyConverter(Profile::class.java, emptyArray(), emptyArray(), null)
            as Converter<Profile, RequestBody>
        /**
         * The non-ASCII name checks that the body is written as UTF-8.
         */
        val body = converter.convert(Profile("Zoë", 30))!!
        assertEquals("application/json; charset=UTF-8".toMediaType(), body.contentType())
        val buffer = Buffer().also { body.writeTo(it) }
        assertEquals("{\"name\":\"Zoë\",\"age\":30}", buffer.readUtf8())
    }

    @Test
    fun aResponseBodyIsReadAsTheDeclaredType() {
        @Suppress("UNCHECKED_CAST")
        val converter = factory.responseBodyConverter(Profile::class.java, emptyArray(), null)
            as Converter<ResponseBody, Profile>
        val body = "{\"name\":\"Sam\",\"age\":41}".toResponseBody("application/json".toMediaType())
        assertEquals(Profile("Sam", 41), converter.convert(body))
    }
}
