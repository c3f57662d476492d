// Hands on to javax.inject.Provider.
package app.di

typealias ProviderSource = javax.inject.Provider<*>
