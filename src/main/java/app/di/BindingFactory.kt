// Hands on to dagger.internal.Factory.
package app.di

typealias BindingFactory<T> = dagger.internal.Factory<T>
