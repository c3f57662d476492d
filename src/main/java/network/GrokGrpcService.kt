package network

// Hands on to Wire's gRPC client (com.squareup.wire.GrpcClient) over OkHttp.
import auth.AuthInitialisationUseCase
import auth_frontend.AuthFrontendClient
import com.squareup.wire.GrpcClient
import grok_api.ChatClient
import grok_api.MediaClient
import grok_api.TasksClient
import grok_api_v2.GetSubscriptionsRequest
import grok_api_v2.Subscription
import grok_api_v2.SubscriptionsClient
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Protocol

/**
 * The clients of the app's server. Its address is a setting: the system property [BASE_URL_SETTING]
 * (the start command and the tests point it at the loopback stand-in), else [DEFAULT_BASE_URL].
 * Every call carries the session token of [auth] as a bearer token.
 */
class GrokGrpcService(
    private val auth: AuthInitialisationUseCase,
    val baseUrl: String = System.getProperty(BASE_URL_SETTING) ?: DEFAULT_BASE_URL,
) {
    private val grpcClient: GrpcClient by lazy {
        val okHttpClient = OkHttpClient.Builder()
            // gRPC needs HTTP/2; without TLS it is spoken from the first byte.
            .protocols(if (baseUrl.startsWith("https:")) listOf(Protocol.HTTP_2, Protocol.HTTP_1_1) else listOf(Protocol.H2_PRIOR_KNOWLEDGE))
            .addInterceptor { chain ->
                val token = auth.token
                val request = if (token == null) chain.request() else chain.request().newBuilder().header("authorization", "Bearer $token").build()
                chain.proceed(request)
            }
            .build()
        GrpcClient.Builder().client(okHttpClient).baseUrl(baseUrl).build()
    }

    val mediaClient: Lazy<MediaClient> = lazy { grpcClient.create(MediaClient::class) }

    private val chat by lazy { grpcClient.create(ChatClient::class) }

    private val authFrontend by lazy { grpcClient.create(AuthFrontendClient::class) }

    private val subscriptions by lazy { grpcClient.create(SubscriptionsClient::class) }

    fun chatClient(): ChatClient = chat

    fun authClient(): AuthFrontendClient = authFrontend

    fun subscriptionsClient(): SubscriptionsClient = subscriptions

    private val tasks by lazy { grpcClient.create(TasksClient::class) }

    fun tasksClient(): TasksClient = tasks

    /** The signed-in user's subscriptions; null when the server can't be asked. */
    suspend fun getSubscriptionStatus(): List<Subscription>? =
        try {
            subscriptions.GetSubscriptions().execute(GetSubscriptionsRequest()).subscriptions
        } catch (e: IOException) {
            null
        }

    companion object {
        const val BASE_URL_SETTING = "app.server.url"
        const val DEFAULT_BASE_URL = "https://api.app.example/"
    }
}
