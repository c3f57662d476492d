/*
 * Supplies a RemoteService through a Provider and rejects null results. One constructor wraps an
 * existing Provider. The other builds a memoised chain from a LoginConfig: ClientBuilder gets a
 * client provider and a single provider, and the outer result is another RemoteServiceProvider
 * behind DoubleCheck.
 */
package app.service;

import client.ClientBuilder;
import client.ClientFactory;

import factory.ContextFactory;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import login.LoginConfig;

import tasks.SingleFactory;

public final class RemoteServiceProvider implements Provider {
    public final Provider provider;

    public RemoteServiceProvider(Provider provider) {
        this.provider = provider;
    }

    public RemoteServiceProvider(LoginConfig config) {
        config = new LoginConfig(config);
        Provider contextProvider = DoubleCheck.provider(new ContextFactory(config));
        Provider clientProvider = DoubleCheck.provider(new ClientFactory(11, config, contextProvider));
        Provider singleProvider = DoubleCheck.provider(new SingleFactory(4, config));
        ClientBuilder clientBuilder = new ClientBuilder();
        clientBuilder.factory = clientProvider;
        clientBuilder.store = singleProvider;
        Provider builderProvider = DoubleCheck.provider(clientBuilder);
        // DoubleCheck.provider memoises each step, so every provider in this chain computes its
        // value at most once.
        this.provider = DoubleCheck.provider(new RemoteServiceProvider(builderProvider));
    }

    @Override
    public Object get() {
        RemoteService service = (RemoteService) this.provider.get();
        if (service == null) {
            // A null from the wrapped provider becomes a NullPointerException with this message
            // instead of a null return.
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return service;
    }
}
