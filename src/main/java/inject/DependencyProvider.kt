// Hands on to javax.inject.Provider.
package inject

typealias DependencyProvider<T> = javax.inject.Provider<T>
