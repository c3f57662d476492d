/*
 * Zero-argument action whose id chooses the behaviour. Id 0 logs and launches LoadProductDetails
 * on the view model's scope. Any other id handles a subscribe press for the offer currently
 * selected in the UI state.
 */
package app.subscription;

import app.feedback.AnalyticsEvent;

public final class OffersActionHandler implements kotlin.jvm.functions.Function0 {
   public final int id;
   public final SuperGrokComponent viewModel;

   public OffersActionHandler(SuperGrokComponent viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke() {
      switch(this.id) {
      case 0: {
         SuperGrokComponent component = this.viewModel;
         component.log("Loading offers for SKU grok.pro & grok.ultra");
         LoadProductDetails loadProductDetails = new LoadProductDetails(component);
         Of.D_2.B(component.scope, null, null, loadProductDetails, 3);
         return df.J_2.a;
      }
      default: {
         SuperGrokComponent component = this.viewModel;
         OfferDetails offer = ((SubscriptionUiState) component.state.getValue()).getSelectedOffer();
         kotlinx.coroutines.CoroutineScope scope = component.scope;
         // With a selected offer, it logs, records SUBSCRIBE_PRESSED and launches the billing
         // flow. With none, it launches EmitUnitEffect instead, and no billing flow is started.
         if (offer != null) {
            component.log("Subscribe button clicked for offer " + offer.offerId);
            component.logEvent(AnalyticsEvent.SUBSCRIBE_PRESSED, null);
            Of.D_2.B(scope, null, null, new LaunchBillingFlowLambda(component, offer, null), 3);
         } else {
            Of.D_2.B(scope, null, null, new EmitUnitEffect(component), 3);
         }

         return df.J_2.a;
      }
      }
   }
}
