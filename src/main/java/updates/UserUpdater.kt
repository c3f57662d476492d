package updates

import account.User
import app.datagateway.DataGatewayService

/** Fetches the data gateway's answers for each new user and keeps whose answers the service reads. */
class UserUpdater(private val service: DataGatewayService) {
    @Volatile
    private var userId: String? = null

    /** A failed fetch keeps no answers, so the service's lookups give their defaults for this user. */
    suspend fun applyUpdate(user: User) {
        service.manager.fetchData(user).onSuccess { body ->
            @Suppress("UNCHECKED_CAST")
            (body as? Map<String, Any>)?.let { service.config.store(user.id, it) }
        }
        userId = user.id
    }

    /** The id of the last user applied; null until a user is. */
    fun fetchUserId(): String? = userId
}
