package app.subscription

import grok_api_v2.Subscription
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import network.GrokGrpcService

/** The user's plans as the server last reported them (null before the first answer). */
class StatusUseCase(private val service: GrokGrpcService) {
    private val status = MutableStateFlow<List<Subscription>?>(null)

    val subscriptions: StateFlow<List<Subscription>?>
        get() = status

    /** Asks the server again, e.g. after a purchase. */
    suspend fun refresh() {
        status.value = service.getSubscriptionStatus()
    }
}
