/*
 * Dispatches a Function2 taking a Composer and an int to one of thirty composable entry points,
 * chosen by the wrapData index fixed at construction, with changed carrying the caller's flag
 * mask. Cases 0 to 4 unbox and ignore p2, set the low bit of changed and pass it through
 * ComposerUtils.updateChangedFlags themselves. Cases 5 and above hand changed, the Composer and
 * the boxed p2 straight to helper methods and return whatever those return.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import io.intercom.android.sdk.helpcenter.articles.ReactionsComponentKt;
import io.intercom.android.sdk.m5.components.AvatarGroupKt;
import io.intercom.android.sdk.m5.components.AvatarTriangleGroupKt;
import io.intercom.android.sdk.m5.components.BotAndHumansFacePileKt;
import io.intercom.android.sdk.m5.components.ConversationEndedCardKt;
import io.intercom.android.sdk.m5.components.ConversationHistoryCardKt;
import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.EmptyStateKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;

import reactions.ReactionComponents;

import components.ComposeHelpers;

import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

public final class ComposableDispatcher implements Function2 {
   /**
    * Case index: 0 to 28 map to fixed targets, and any other value, negatives included, falls
    * through to FooterNoticeKt.i.
    */
   public final int wrapData;
   /**
    * Raw flag mask; no case modifies it, so repeated invocations always see the same value.
    */
   public final int changed;

   /**
    * Parameters come in the order changed then wrapData, the reverse of the field declarations, so
    * swapping them at a call site selects a different case without any error.
    */
   public ComposableDispatcher(int changed, int wrapData) {
      this.wrapData = wrapData;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // Example: new ComposableDispatcher(4, 2) stores changed 4 and wrapData 2, so invoke calls
      // ReactionComponents.StaticContent with updateChangedFlags(5).
      switch(this.wrapData) {
      case 0:
         // In cases 0 to 4, p2 only has to be some Number; it is unboxed for that check and then
         // dropped.
         Composer composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposeHelpers.SectionFooter(composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 1:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ReactionComponents.DefaultContent(composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 2:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ReactionComponents.StaticContent(composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 3:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ReactionComponents.FixedContent(composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      case 4:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ReactionComponents.PlainContent(composer, ComposerUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      // From here on, p2 is cast to Integer, so a non-Integer Number such as a Long throws
      // ClassCastException, and the helper's return value is returned instead of Unit.INSTANCE.
      case 5:
         return ReactionsComponentKt.d(this.changed, (Composer)p1, (Integer)p2);
      case 6:
         return ReactionsComponentKt.c(this.changed, (Composer)p1, (Integer)p2);
      case 7:
         return ReactionsComponentKt.f(this.changed, (Composer)p1, (Integer)p2);
      case 8:
         return AvatarGroupKt.c(this.changed, (Composer)p1, (Integer)p2);
      case 9:
         return AvatarGroupKt.b(this.changed, (Composer)p1, (Integer)p2);
      case 10:
         return AvatarTriangleGroupKt.c(this.changed, (Composer)p1, (Integer)p2);
      case 11:
         return AvatarTriangleGroupKt.a(this.changed, (Composer)p1, (Integer)p2);
      case 12:
         return AvatarTriangleGroupKt.d(this.changed, (Composer)p1, (Integer)p2);
      case 13:
         return BotAndHumansFacePileKt.e(this.changed, (Composer)p1, (Integer)p2);
      case 14:
         return BotAndHumansFacePileKt.b(this.changed, (Composer)p1, (Integer)p2);
      case 15:
         return ConversationEndedCardKt.e(this.changed, (Composer)p1, (Integer)p2);
      case 16:
         return ConversationEndedCardKt.a(this.changed, (Composer)p1, (Integer)p2);
      case 17:
         return ConversationEndedCardKt.d(this.changed, (Composer)p1, (Integer)p2);
      case 18:
         return ConversationEndedCardKt.b(this.changed, (Composer)p1, (Integer)p2);
      case 19:
         return ConversationHistoryCardKt.b(this.changed, (Composer)p1, (Integer)p2);
      case 20:
         return ConversationHistoryCardKt.c(this.changed, (Composer)p1, (Integer)p2);
      case 21:
         return ConversationItemKt.e(this.changed, (Composer)p1, (Integer)p2);
      case 22:
         return ConversationItemKt.f(this.changed, (Composer)p1, (Integer)p2);
      case 23:
         return ConversationItemKt.a(this.changed, (Composer)p1, (Integer)p2);
      case 24:
         return ConversationItemKt.h(this.changed, (Composer)p1, (Integer)p2);
      case 25:
         return EmptyStateKt.c(this.changed, (Composer)p1, (Integer)p2);
      case 26:
         return EmptyStateKt.a(this.changed, (Composer)p1, (Integer)p2);
      case 27:
         return FooterNoticeKt.d(this.changed, (Composer)p1, (Integer)p2);
      case 28:
         return FooterNoticeKt.e(this.changed, (Composer)p1, (Integer)p2);
      // Reached by 29 and by every value outside 0 to 28.
      default:
         return FooterNoticeKt.i(this.changed, (Composer)p1, (Integer)p2);
      }
   }
}
