/*
 * Supplies two composable bodies, selected by id. Id 0 remembers a DispatchingAction bound to the
 * view model's dismiss method and hands it to Ud.f_2.a_3 as its callback. Any other id calls
 * Fa.b_2.a and passes it, as content, a new id-0 instance of this class wrapped by w3.e_2.e. Both
 * bodies skip their work when the flags and the composer allow it.
 */
package app.subscription;

import app.ui.actions.DispatchingAction;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DismissSheetLambda implements Function2 {
   public final int id;
   public final SuperGrokComponent viewModel;

   public DismissSheetLambda(SuperGrokComponent viewModel, int id) {
      this.id = id;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch (this.id) {
      case 0: {
         Composer composer = (Composer) composerArg;
         Composer composerImpl;
         // Skips only when the low two bits of the flags equal 2 and the composer reports
         // skipping; for example, flags 6 gives 6 & 3 = 2, while flags 1 always runs the body.
         if ((((Number) flagsArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            Ud.f_2 content = Ud.f_2.a_3;
            Composer group = composer;
            group.startReplaceGroup(5004770);
            SuperGrokComponent component = this.viewModel;
            boolean componentChanged = group.changedInstance(component);
            Object remembered = group.rememberedValue();
            // Reuse the remembered dismiss callback unless the view model changed.
            cached: {
               if (!componentChanged) {
                  // A remembered value equal to o3.n_2.b is treated as nothing stored yet, so a
                  // new callback is built even when the component is unchanged.
                  if (remembered != o3.n_2.b) {
                     break cached;
                  }
               }
               remembered = new DispatchingAction(0, component, SuperGrokComponent.class, "dismiss", "dismiss()V", 0, 8);
               group.updateRememberedValue(remembered);
            }
            kotlin.reflect.KFunction dismiss = (kotlin.reflect.KFunction) remembered;
            group.endReplaceGroup();
            content.a(null, null, (kotlin.jvm.functions.Function0) dismiss, group, 0, 3);
         }
         return df.J_2.a;
      }
      default: {
         Composer composer = (Composer) composerArg;
         Composer composerImpl;
         if ((((Number) flagsArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
         } else {
            // The nested instance captures the same view model, so the dismiss callback it
            // remembers targets this component.
            Fa.b_2.a(null, null, null, H3.B_2.j, 0L, 0L, false, false,
                  w3.e_2.e(-28195157, new DismissSheetLambda(this.viewModel, 0), composer), composer, 817892352, 375);
         }
         return df.J_2.a;
      }
      }
   }
}
