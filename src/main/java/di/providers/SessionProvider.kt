/*
 * Dagger factory that wraps the delegate's SessionClient in a ServiceBinding tagged 1.
 */
package di.providers

import core.SessionClient
import di.SessionModule
import dagger.internal.Factory as c_2

class SessionProvider(
    module: SessionModule,
    private val delegate: c_2<SessionClient>
) : c_2<ServiceBinding> {
    override fun get(): ServiceBinding = ServiceBinding(1, delegate.get())

}
