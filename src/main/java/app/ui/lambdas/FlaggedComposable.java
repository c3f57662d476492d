/*
 * Replays one of four composable calls that each take a single value, a boolean flag, the Composer
 * and a changed mask, with id choosing the target. The value is stored as Object and cast per
 * case, so the id given to a constructor has to agree with what value holds.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import app.livedata.UiHelpers;
import app.ui5.CardComponents;

import kotlin.Unit;

import components.ComposeHelpers;

import scrolling.ScrollComponents;

import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

import text.selection.TextStyleHolder;

import composable.ComposableLambda;

public final class FlaggedComposable implements Function2 {
   public final int id;
   public final Object value;
   public final boolean flag;
   public final int changedFlags;

   /**
    * Accepts any value; the caller pairs it with the id whose case casts to its type: 0 for a
    * String, 1 for a TextStyleHolder, 2 for a Function2, and any other id for a ComposableLambda.
    */
   public FlaggedComposable(Object value, boolean flag, int changedFlags, int id) {
      this.id = id;
      this.value = value;
      this.flag = flag;
      this.changedFlags = changedFlags;
   }

   /**
    * Typed overload for a Function2 value, which only case 2 casts correctly; it stores the same
    * four fields as the general constructor.
    */
   public FlaggedComposable(boolean flag, Function2 value, int changedFlags, int id) {
      this.id = id;
      this.flag = flag;
      this.value = value;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Every case sets the low bit of changedFlags before updateChangedFlags, so 0 becomes 1 and
      // 2 becomes 3, and each ignores p2 after unboxing it.
      switch(this.id) {
      case 0:
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposeHelpers.SectionLabel((String)this.value, this.flag, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 1:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         UiHelpers.updateSelectionHandles((TextStyleHolder)this.value, this.flag, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      case 2:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ScrollComponents.ScrollContainer(this.flag, (Function2)this.value, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      default:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         CardComponents.CardContainer(this.flag, (ComposableLambda)this.value, composer, ComposerUtils.updateChangedFlags(this.changedFlags | 1));
         return Unit.INSTANCE;
      }
   }
}
