/*
 * Supplies ImagineSocketSession instances: each get() takes a WebSocketHolder from the injected
 * provider and the shared HttpClient from HttpClientSource, casts the latter, and passes both to
 * newInstance().
 */
package app.imagine.socket

import javax.inject.Provider

class ImagineSocketProvider(
    val closer: Provider<WebSocketHolder>,
) : Provider<ImagineSocketSession> {
    companion object {
        fun newInstance(closer: WebSocketHolder, connector: HttpClient): ImagineSocketSession =
            ImagineSocketSession(closer, connector)
    }

    override fun get(): ImagineSocketSession {
        val holder = closer.get()
        val httpClient = HttpClientSource.client.get()
        as HttpClient
        return newInstance(holder, httpClient)
    }
}
