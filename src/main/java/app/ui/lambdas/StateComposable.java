/*
 * Draws a SearchDecision through one of two composables, using the int field viewModel only as a
 * selector.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import app.chat.SearchDecision;
import app.support.AppUtils;

import kotlin.Unit;

import components.ComposeHelpers;

import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

public final class StateComposable implements Function2 {
   public final int viewModel;
   public final SearchDecision state;
   public final int changed;

   public StateComposable(SearchDecision state, int changed, int viewModel) {
      this.viewModel = viewModel;
      this.state = state;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer = (Composer)p1;
      ((Number)p2).intValue();
      // Any nonzero viewModel, not just 1, picks renderSearchQueryItem, and only 0 picks
      // ResponseSourceFooter; both receive changed with its low bit set, passed through
      // updateChangedFlags.
      if (this.viewModel != 0) {
         AppUtils.renderSearchQueryItem(this.state, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      } else {
         ComposeHelpers.ResponseSourceFooter(this.state, composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
