// Hands on to javax.inject.Provider: the provider of a coroutine context.
package app.di

typealias CoroutineContextProvider = javax.inject.Provider<kotlin.coroutines.CoroutineContext>
