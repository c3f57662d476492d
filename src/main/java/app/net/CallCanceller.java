/*
 * Adapts an OkHttp call to Watchdog: invoking call() cancels that call.
 */
package app.net;

import app.buffers.Watchdog;

public final class CallCanceller extends Watchdog {
   public final okhttp3.Call call;

   public CallCanceller(okhttp3.Call call) {
      super();
      this.call = call;
   }

   @Override
   public final void call() {
      this.call.cancel();
   }
}
