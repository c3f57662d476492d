package app.datagateway

import account.User
import credentials.CredentialsRepository
import flows.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import app.feedback.FeatureParameter as CountQuery
import app.feedback.FeatureFlag as FlagQuery
import app.feedback.ConfigName as ListQuery
import app.feedback.MapConfig as ListResult
import updates.UserUpdater

/**
 * Service coordinator for data gateway operations.
 *
 * Listens for user credential changes and applies each new user through [UserUpdater].
 */
class DataGatewayService(
    val config: GatewayConfig,
    val manager: DataGatewayManager,
    userRepo: CredentialsRepository,
    val scope: CoroutineScope,
)  {
    /**
     * Property initializers run before init, so updater already exists when collection starts.
     */
    val updater = UserUpdater(this)

    /**
     * Starts collecting as soon as the service is built.
     */
    init {
        logDebug("DataGatewayServiceImpl") { "DataGatewayServiceImpl init" }

        // Monitor credential changes and apply each distinct user
        userRepo.credentials
            .map { it?.user }
            .filterIsInstance<User>()
            .distinctUntilChanged()
            .filter { scope.isActive }
            .collectIn(scope) {
                // Null credentials are dropped, so clearing them never triggers an update. A user
                // equal to the previous one is not applied again.
                updateUser(user = it)
            }
    }

    private suspend fun updateUser(user: User) {
        logDebug("DataGatewayServiceImpl") { "Update user starts. User: $user" }
        updater.applyUpdate(user)
        // Not logged if applyUpdate throws.
        logDebug("DataGatewayServiceImpl") { "Update user ends. User: $user" }
    }

    suspend fun resolveUserFlag(flag: FlagQuery): Boolean {
        // Without a user id each resolver returns a default: false here, an empty config below, and
        // the caller's i unchanged for counts.
        val userId = updater.fetchUserId() ?: return false
        return config.updateFlag(userId, flag.key)
    }

    suspend fun resolveUserResult(result: ListQuery): ListResult {
        val fallback = ListResult(emptyMap())
        val userId = updater.fetchUserId() ?: return fallback
        return config.updateResult(userId, result.key)
    }

    suspend fun resolveUserWithId(request: CountQuery, i: Int): Int {
        val integer = i
        val userId = updater.fetchUserId() ?: return integer
        return config.updateWithId(userId, request.value, i)
    }
}
