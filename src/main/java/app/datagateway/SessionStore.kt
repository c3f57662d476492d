// Hands on to OkHttp's Interceptor.
package app.datagateway

import account.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/** Signs each data gateway request with the stored user's id. */
class SessionStore : Interceptor {
    @Volatile
    var current: UserSession? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val session = current ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header(USER_HEADER, session.user.id).build())
    }

    companion object {
        const val USER_HEADER = "X-User-Id"
    }
}
