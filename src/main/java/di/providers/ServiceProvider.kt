/*
 * Dagger factory whose get pulls a ServiceClient from the delegate and wraps it in a
 * ServiceBinding tagged 0.
 */
package di.providers

import core.ServiceClient
import di.ServiceModule
import dagger.internal.Factory as c_2

class ServiceProvider(
    module: ServiceModule,
    private val delegate: c_2<ServiceClient>
) : c_2<ServiceBinding> {

    override fun get(): ServiceBinding {
        val service = delegate.get()
        return ServiceBinding(0, service)
    }
}
