// Hands on to Retrofit (over OkHttp, with the app's Gson converter).
package app.datagateway

import app.json.GsonConverterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.GET

/** The data gateway's HTTP API: the feature configuration for the user the request is signed for. */
interface GatewayApi {
    @GET("config")
    suspend fun fetchConfig(): Response<Map<String, Any>>

    companion object {
        /** The system property that sets the base URL (runs point it at the stand-in in stubs/). */
        const val BASE_URL_PROPERTY = "datagateway.baseUrl"

        fun create(
            sessionStore: SessionStore,
            baseUrl: String = System.getProperty(BASE_URL_PROPERTY, "https://gateway.example/"),
        ): GatewayApi =
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClient.Builder().addInterceptor(sessionStore).build())
                .addConverterFactory(GsonConverterFactory(Gson()))
                .build()
                .create()
    }
}
