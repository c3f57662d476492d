/*
 * Coroutine body that starts a purchase for one offer. If the view model's billing client is
 * ready, it logs and calls launchBillingFlow directly. Otherwise it starts a connection whose
 * ConnectionCallback carries an ActionRunner holding the component and the offer.
 */
package app.subscription;

import app.textfield.layout.ConnectionCallback;
import app.ui3.ActionRunner;

import kotlin.jvm.functions.Function2;

public final class LaunchBillingFlowLambda extends coroutines.SuspendLambda implements Function2 {
   public final SuperGrokComponent viewModel;
   public final OfferDetails offer;

   public LaunchBillingFlowLambda(SuperGrokComponent viewModel, OfferDetails offer, kotlin.coroutines.Continuation completion) {
      super(2, completion);
      this.viewModel = viewModel;
      this.offer = offer;
   }

   @Override
   public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
      return new LaunchBillingFlowLambda(this.viewModel, this.offer, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invocation builds a fresh instance through create and runs invokeSuspend on it at
      // once, returning Unit rather than the body's own result.
      LaunchBillingFlowLambda lambda = (LaunchBillingFlowLambda)this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion);
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure passed in as the resume result before any billing work starts.
      app.service.ComposeUtilsKt.throwIfFailure(result);
      SuperGrokComponent component = this.viewModel;
      com.android.billingclient.api.BillingClient billingClient = component.billingClient;
      // Readiness is read once per run, so every new invocation checks it again.
      boolean ready = billingClient.isReady();
      OfferDetails selectedOffer = this.offer;
      if (!ready) {
         // Connect first; the flow is launched once the billing client is ready.
         ActionRunner onConnected = new ActionRunner(7, component, selectedOffer);
         ConnectionCallback callback = new ConnectionCallback(22, component, onConnected, false);
         component.billingClient.startConnection(callback);
      } else {
         component.log("Billing client ready, launching billing flow");
         component.launchBillingFlow(selectedOffer);
      }

      return df.J_2.a;
   }
}
