/*
 * Keeps the resume label and the last result, and calls processSubscriptionStatus again with this
 * object and a null second argument each time it is resumed.
 */
package app.subscription;

// Continuation of SuperGrokComponent.processSubscriptionStatus.
public final class OffersRefreshContinuation extends coroutines.ContinuationImpl {
   public int label;
   public Object result;
   public final SuperGrokComponent viewModel;

   public OffersRefreshContinuation(SuperGrokComponent viewModel, coroutines.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes; for example, a label of 2 becomes 0x80000002.
      this.label |= Integer.MIN_VALUE;
      return SuperGrokComponent.processSubscriptionStatus(this.viewModel, null, this);
   }
}
