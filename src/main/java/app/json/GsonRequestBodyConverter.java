package app.json;

import app.buffers.BufferOutputStream;
import app.buffers.SegmentBuffer;

import app.conversion.BodyConverter;

import app.httpmodel.ContentType;
import app.httpmodel.ContentTypeCompanion;
import app.httpmodel.RequestPayload;

import app.jsonbind.JsonBinder;
import app.jsonbind.ValueAdapter;

import app.jsonstream.JsonOutput;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public final class GsonRequestBodyConverter implements BodyConverter {
   public static final ContentType JSON_MEDIA_TYPE;
   public final ValueAdapter adapter;
   public final JsonBinder gson;

   static {
      // Parsed once and shared by every request body. It names UTF-8, the same charset the writer
      // uses.
      JSON_MEDIA_TYPE = ContentTypeCompanion.parse("application/json; charset=UTF-8");
   }

   public GsonRequestBodyConverter(JsonBinder gson, ValueAdapter adapter) {
      super();
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public final Object convert(Object value) {
      SegmentBuffer buffer = new SegmentBuffer();
      // Encodes as UTF-8 to match the charset declared in the media type.
      OutputStreamWriter writer = new OutputStreamWriter(new BufferOutputStream(buffer), StandardCharsets.UTF_8);
      JsonOutput jsonWriter = this.gson.newWriter(writer);
      this.adapter.write(jsonWriter, value);
      // Closing flushes the writer chain into the buffer. Without it, the bytes read next could be
      // incomplete.
      jsonWriter.close();
      // Takes every buffered byte, so the body is exactly the serialized value.
      return RequestPayload.create(JSON_MEDIA_TYPE, buffer.readBytes(buffer.size));
   }
}
