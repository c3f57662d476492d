package app.statekeeper

import com.arkivanov.essenty.statekeeper.StateKeeperOwner
import com.arkivanov.essenty.statekeeper.saveable
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.KSerializer

/**
 * A state flow whose value the state keeper saves under [key]: a saved value comes back through
 * [restore], else the flow starts with [init].
 */
fun <T : Any> StateKeeperOwner.persist(
    serializer: KSerializer<T>,
    restore: (T) -> T,
    key: String,
    init: () -> T,
): PropertyDelegateProvider<Any?, ReadOnlyProperty<Any?, MutableStateFlow<T>>> =
    saveable(serializer = serializer, state = { it.value }, key = key) { saved ->
        MutableStateFlow(if (saved != null) restore(saved) else init())
    }
