/*
 * Wraps a Function0 and, on invoke, runs it in one of several ways chosen by $id. Most ids just
 * call it and return Unit, ids 9 to 14 pass it to helper methods and return their result, one id
 * returns Boolean.TRUE after calling it, and two clamp the action's numeric result into 0 to 1.
 */
package app.ui.lambdas;

import kotlin.Unit;

import io.intercom.android.sdk.m5.components.ConversationItemKt;
import io.intercom.android.sdk.m5.components.HomeItemKt;
import io.intercom.android.sdk.m5.components.TopActionBarKt;
import io.intercom.android.sdk.m5.home.ui.header.HomeHeaderKt;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileUploadErrorComponentKt;
import io.intercom.android.sdk.ui.component.IntercomTopBarKt;

import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {
   /**
    * Ids 0 to 8, 15 to 19 and 24 to 28, and any id outside 0 to 28, behave alike: they call action
    * and return Unit.
    */
   public final int $id;
   public final Function0 action;

   public DelegatingAction(int id, Function0 action) {
      this.$id = id;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      // action is read once into a local; only case 20 tolerates a null action, and every other
      // case that calls it directly throws NullPointerException on null.
      Function0 action = this.action;
      switch(this.$id) {
      case 0:
         action.invoke();
         return Unit.INSTANCE;
      case 1:
         action.invoke();
         return Unit.INSTANCE;
      case 2:
         action.invoke();
         return Unit.INSTANCE;
      case 3:
         action.invoke();
         return Unit.INSTANCE;
      case 4:
         action.invoke();
         return Unit.INSTANCE;
      case 5:
         action.invoke();
         return Unit.INSTANCE;
      case 6:
         action.invoke();
         return Unit.INSTANCE;
      case 7:
         action.invoke();
         return Unit.INSTANCE;
      case 8:
         action.invoke();
         return Unit.INSTANCE;
      // Ids 9 to 14 hand the action itself to helper methods and return what they return; whether
      // and when action runs is left to those helpers.
      case 9:
         return ConversationItemKt.g(action);
      case 10:
         return HomeItemKt.e(action);
      case 11:
         return TopActionBarKt.e(action);
      case 12:
         return HomeHeaderKt.b(action);
      case 13:
         return FileUploadErrorComponentKt.e(action);
      case 14:
         return IntercomTopBarKt.a(action);
      case 15:
         action.invoke();
         return Unit.INSTANCE;
      case 16:
         action.invoke();
         return Unit.INSTANCE;
      case 17:
         action.invoke();
         return Unit.INSTANCE;
      case 18:
         action.invoke();
         return Unit.INSTANCE;
      case 19:
         action.invoke();
         return Unit.INSTANCE;
      case 20:
         // With a null action this case does nothing and still returns Unit.
         if (action != null) {
            action.invoke();
         }

         return Unit.INSTANCE;
      case 21:
         // This id returns Boolean.TRUE instead of Unit, so its callers receive a boolean result.
         action.invoke();
         return Boolean.TRUE;
      case 22: {
         // Expects action to return a Number and clamps its float value into 0 to 1, boxed as a
         // Float: -0.3 becomes 0.0, 0.4 stays 0.4 and 1.7 becomes 1.0; NaN fails both comparisons
         // and is returned unchanged.
         float value = ((Number)action.invoke()).floatValue();
         if (value < 0.0F) {
            value = 0.0F;
         }

         return value > 1.0F ? 1.0F : value;
      }
      case 23: {
         // Applies the same clamp as case 22.
         float value = ((Number)action.invoke()).floatValue();
         if (value < 0.0F) {
            value = 0.0F;
         }

         return value > 1.0F ? 1.0F : value;
      }
      case 24:
         action.invoke();
         return Unit.INSTANCE;
      case 25:
         action.invoke();
         return Unit.INSTANCE;
      case 26:
         action.invoke();
         return Unit.INSTANCE;
      case 27:
         action.invoke();
         return Unit.INSTANCE;
      case 28:
         action.invoke();
         return Unit.INSTANCE;
      // Reached by 29 and by any id outside 0 to 28.
      default:
         action.invoke();
         return Unit.INSTANCE;
      }
   }
}
