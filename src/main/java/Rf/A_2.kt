// Hands on to kotlinx.coroutines.flow: MutableStateFlow, first, debounce and distinctUntilChanged.
package Rf

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

object A_2 {
    /**
     * A state flow that starts at value; setting it to a value equal to the current one emits
     * nothing.
     */
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    /**
     * Suspends until flow emits, then returns that first value and stops collecting.
     */
    @JvmStatic
    suspend fun <T> r(flow: Flow<T>): T = flow.first()

    /**
     * Emits a value only after timeoutMillis pass with no newer one. For example, with 300, values
     * 100 ms apart yield just the last.
     */
    @OptIn(FlowPreview::class)
    @JvmStatic
    fun <T> l(flow: Flow<T>, timeoutMillis: Long): Flow<T> = flow.debounce(timeoutMillis)

    /**
     * Drops each value equal to the one just emitted.
     */
    @JvmStatic
    fun <T> m(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()
}
