// Hands on to javax.inject.Provider.
package app.di

typealias InstanceProvider<T> = javax.inject.Provider<T>
