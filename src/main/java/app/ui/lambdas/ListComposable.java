/*
 * Renders a stored List through one of three list composables, choosing by looped: 0 for
 * ExpandableItemList, 1 for renderExpandableList and any other value for imageTabRow.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import app.media.ui.MediaLibraryComposablesKt;
import app.support.AppUtils;

import kotlin.Unit;

import components.ComposeHelpers;

import java.util.List;

import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

public final class ListComposable implements Function2 {
   public final int looped;
   public final List value;
   public final int changed;

   public ListComposable(List value, int changed, int looped) {
      this.looped = looped;
      this.value = value;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The cast, the unboxing of p2 and the flag computation run once before the switch, because
      // all three targets take the same List, Composer and int arguments.
      Composer composer = (Composer)p1;
      ((Number)p2).intValue();
      int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
      switch(this.looped) {
      case 0:
         ComposeHelpers.ExpandableItemList(this.value, composer, flags);
         break;
      case 1:
         AppUtils.renderExpandableList(this.value, composer, flags);
         break;
      default:
         MediaLibraryComposablesKt.imageTabRow(this.value, composer, flags);
      }

      return Unit.INSTANCE;
   }
}
