package app.net;

import app.buffers.Watchdog;

/**
 * Overrides call() so that when this watchdog fires, the wrapped network call is cancelled.
 */
public final class CallCanceller extends Watchdog {
   public final NetworkCall call;

   public CallCanceller(NetworkCall call) {
      super();
      this.call = call;
   }

   @Override
   public final void call() {
      this.call.cancel();
   }
}
