package inject

/** A dependency handed out on demand by the graph (di.AppGraph): javax.inject's Provider. */
typealias InstanceProvider<T> = javax.inject.Provider<T>
