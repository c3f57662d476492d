package app.json;

import app.adapters.MultiConverter;

import app.conversion.BodyConverter;
import app.conversion.BodyConverterFactory;
import app.conversion.ServiceClient;

import app.jsonbind.JsonBinder;
import app.jsonbind.ValueAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Both converter kinds share one binder. Each call picks the adapter for the declared type.
 */
public final class GsonConverterFactory extends BodyConverterFactory {
   public final JsonBinder gson;

   public GsonConverterFactory(JsonBinder gson) {
      super();
      this.gson = gson;
   }

   @Override
   public final BodyConverter requestBodyConverter(Type type, Annotation[] firstAnnotations, Annotation[] secondAnnotations, ServiceClient client) {
      // Annotations and client are ignored. Only the declared type picks the adapter.
      TypeToken token = TypeToken.get(type);
      JsonBinder binder = this.gson;
      ValueAdapter adapter = binder.adapterFor(token);
      return new GsonRequestBodyConverter(binder, adapter);
   }

   @Override
   public final BodyConverter responseBodyConverter(Type type, Annotation[] annotations, ServiceClient client) {
      // Uses the same adapter lookup as requests, so both directions handle a type the same way.
      TypeToken token = TypeToken.get(type);
      JsonBinder binder = this.gson;
      ValueAdapter adapter = binder.adapterFor(token);
      return new MultiConverter(1, binder, adapter);
   }
}
