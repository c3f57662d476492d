// Hands on to okio's AsyncTimeout: call() runs when the timeout fires.
package app.buffers

import okio.AsyncTimeout

abstract class Watchdog : AsyncTimeout() {
    abstract fun call()

    override fun timedOut() = call()
}
