/*
 * Keeps the resume label and the last result for queryPurchases, and calls it again with this same
 * object each time it is resumed.
 */
package app.subscription;

// Continuation of SuperGrokComponent.queryPurchases.
public final class PurchaseContinuation extends coroutines.ContinuationImpl {
   public int label;
   public Object result;
   public final SuperGrokComponent viewModel;

   public PurchaseContinuation(SuperGrokComponent viewModel, coroutines.ContinuationImpl completion) {
      super(completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit changes; for example, label 3 becomes 0x80000003.
      this.label |= Integer.MIN_VALUE;
      return SuperGrokComponent.queryPurchases(this.viewModel, this);
   }
}
