package app.startup

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** A list's loading state: loading, loaded with its value, or failed. */
@Serializable
sealed class ItemsState<out T> {
    @Serializable
    class Loading<out T> : ItemsState<T>()

    @Serializable
    data class Loaded<out T>(val value: T) : ItemsState<T>()

    @Serializable
    data class Failed<out T>(val title: String?, val message: String?) : ItemsState<T>()

    /** The loaded value; null while loading or after a failure. */
    fun valueOrNull(): T? = (this as? Loaded)?.value
}

/** Saves an [ItemsState] with [valueSerializer] for its loaded value. */
class ItemsStateSerializer<T>(valueSerializer: KSerializer<T>) :
    KSerializer<ItemsState<T>> by ItemsState.serializer(valueSerializer)
