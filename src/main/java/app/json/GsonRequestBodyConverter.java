/*
 * Serializes one object into a JSON HTTP request body. The TypeAdapter writes into a Gson
 * JsonWriter, which sits on a UTF-8 writer over an in-memory okio Buffer, and the finished bytes
 * become an OkHttp RequestBody tagged application/json.
 */
package app.json;

import okio.Buffer;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class GsonRequestBodyConverter implements Converter {
   public static final MediaType JSON_MEDIA_TYPE;
   public final TypeAdapter adapter;
   public final Gson gson;

   static {
      JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
   }

   public GsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public final Object convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing flushes the OutputStreamWriter; without it, buffered characters would be missing
      // from the bytes read on the next line.
      jsonWriter.close();
      return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
   }
}
