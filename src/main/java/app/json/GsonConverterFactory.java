/*
 * Supplies Retrofit with Gson-backed body converters. For each requested type it asks the shared
 * Gson for a TypeAdapter and wraps it in GsonRequestBodyConverter for outgoing bodies or in a
 * MultiConverter for responses. Annotations and the Retrofit instance are never consulted, and no
 * type is refused.
 */
package app.json;

import app.adapters.MultiConverter;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends Converter.Factory {
   public final Gson gson;

   public GsonConverterFactory(Gson gson) {
      super();
      this.gson = gson;
   }

   @Override
   public final Converter requestBodyConverter(Type type, Annotation[] firstAnnotations, Annotation[] secondAnnotations, Retrofit client) {
      TypeToken token = TypeToken.get(type);
      Gson binder = this.gson;
      TypeAdapter adapter = binder.getAdapter(token);
      return new GsonRequestBodyConverter(binder, adapter);
   }

   @Override
   public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit client) {
      TypeToken token = TypeToken.get(type);
      Gson binder = this.gson;
      TypeAdapter adapter = binder.getAdapter(token);
      // The leading 1 is passed unchanged, along with the same Gson and adapter that the request
      // side receives.
      return new MultiConverter(1, binder, adapter);
   }
}
