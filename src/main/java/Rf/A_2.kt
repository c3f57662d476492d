// Hands on to kotlinx.coroutines.flow: MutableStateFlow and first.
package Rf

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

object A_2 {
    @JvmStatic
    fun <T> c(value: T): MutableStateFlow<T> = MutableStateFlow(value)

    @JvmStatic
    suspend fun <T> r(flow: Flow<T>): T = flow.first()
}
