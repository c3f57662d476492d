// Hands on to Retrofit's Converter and Gson.
package app.adapters

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import okhttp3.ResponseBody
import retrofit2.Converter

/** Reads a JSON response body through [adapter]; [kind] 1, the one in use, is this body reader. */
class MultiConverter(val kind: Int, val gson: Gson, val adapter: TypeAdapter<*>) : Converter<ResponseBody, Any?> {
    override fun convert(value: ResponseBody): Any? =
        value.use {
            val reader = gson.newJsonReader(it.charStream())
            val result = adapter.read(reader)
            if (reader.peek() != JsonToken.END_DOCUMENT) throw JsonIOException("JSON document was not fully consumed.")
            result
        }
}
