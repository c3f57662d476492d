// Hands on to javax.inject.Provider.
package app.di

typealias ProvidedInstance<T> = javax.inject.Provider<T>
