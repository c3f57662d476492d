package account

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The signed-in account as the image feed sees it: whether it has a subscription. */
data class Account(val isSubscribed: Boolean)

/**
 * The account's state; [refresh] asks [subscriptions] (the server's subscriptions of the signed-in
 * user, null when it can't be asked) again.
 */
class AccountRepository(private val subscriptions: suspend () -> List<Any>?) {
    private val state = MutableStateFlow(Account(isSubscribed = false))

    val account: StateFlow<Account> = state.asStateFlow()

    suspend fun refresh(): Account {
        val current = subscriptions()?.let { Account(isSubscribed = it.isNotEmpty()) } ?: state.value
        state.value = current
        return current
    }
}
