/*
 * Bundles up to six captured arguments plus a changed-flags value, so one class can later forward
 * them to one of eight composable functions. Constructors fix the id from their parameter types,
 * except the general one, which takes the id as a parameter. invoke switches on id, casts each
 * slot back to the type its constructor stored, and calls the target with the composer. Most
 * targets receive the stored flags with bit 0 set, passed through o3.z_2.C; id 3 instead receives
 * the raw flags argument, and its result is returned.
 */
package app.subscription;

import androidx.compose.foundation.layout.PaddingValues;

import W1.r0_2;

import androidx.compose.ui.layout.MeasurePolicy;

import app.imagefeed2.b0_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.image.model.a1_2;

import io.intercom.android.sdk.tickets.create.model.CreateTicketViewModel;
import io.intercom.android.sdk.tickets.create.ui.CreateTicketContentScreenKt;

import java.util.List;

import app.fling.g5_2;
import app.fling.y5_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

// Shared composable lambda; id selects which composable receives the captured arguments.
public final class SuperGrokComposableLambda implements Function2 {
   public final int id;
   /**
    * The six slots are positional only. Each constructor lists its parameters in the same order
    * its target call takes them, assigning them to differently named slots. The matching invoke
    * case must cast each slot to the type that constructor put there, or a ClassCastException
    * follows.
    */
   public final Object first;
   public final Object third;
   public final Object fourth;
   public final Object second;
   public final Object fifth;
   public final Object sixth;
   /**
    * Changed flags captured at construction; every case forwards them, with bit 0 set first in all
    * cases except id 3.
    */
   public final int changed;

   /**
    * Fixes id 5; invoke passes these values to q0.t_2.k.
    */
   public SuperGrokComposableLambda(Nc.t_2 first, b0_2 third, kotlin.jvm.functions.Function0 fourth, Function1 second, PaddingValues fifth, ke.r_2 sixth, int changed) {
      this.id = 5;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.second = second;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * Fixes id 0; invoke passes these values to OfferPickerKt.OfferPicker.
    */
   public SuperGrokComposableLambda(androidx.compose.foundation.shape.CornerBasedShape first, Function1 second, OfferChoice third, Modifier fourth, TextStyle fifth, TextStyle sixth, int changed) {
      this.id = 0;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * Fixes id 1; invoke passes these values to I8.c_2.b.
    */
   public SuperGrokComposableLambda(r0_2 first, Modifier fourth, t2.b_2 second, r2.a_2 third, A3.f_2 fifth, Y3.x_2 sixth, int changed) {
      this.id = 1;
      this.first = first;
      this.fourth = fourth;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * Fixes id 4; invoke passes these values to y5_2.i.
    */
   public SuperGrokComposableLambda(Modifier fourth, k3.m_2 first, g5_2 second, MeasurePolicy third, androidx.compose.foundation.shape.RoundedCornerShape fifth, androidx.compose.foundation.shape.RoundedCornerShape sixth, int changed) {
      this.id = 4;
      this.fourth = fourth;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fifth = fifth;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * Fixes id 7, which invoke reaches through its default branch and sends to q0.t_2.q.
    */
   public SuperGrokComposableLambda(a1_2 first, b0_2 third, Function1 second, Function1 fifth, Modifier fourth, L2.E_2 sixth, int changed) {
      this.id = 7;
      this.first = first;
      this.third = third;
      this.second = second;
      this.fifth = fifth;
      this.fourth = fourth;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * Fixes id 3; invoke passes these values to CreateTicketContentScreenKt.b.
    */
   public SuperGrokComposableLambda(CreateTicketViewModel.CreateTicketFormUiState first, kotlin.jvm.functions.Function0 third, kotlin.jvm.functions.Function0 fourth, kotlin.jvm.functions.Function0 fifth,
         Function1 second, Function1 sixth, int changed) {
      this.id = 3;
      this.first = first;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.second = second;
      this.sixth = sixth;
      this.changed = changed;
   }

   /**
    * General constructor for ids 2 and 6, whose targets share a six-argument shape. Case 2 expects
    * first as a List and fifth as PaddingValues; case 6 expects first as a String and fifth as
    * ke.r_2. Any other id given here falls to the default branch, which casts first to a1_2.
    */
   public SuperGrokComposableLambda(Object first, String third, Object fifth, Function1 second, Function1 sixth, Modifier fourth, int changed, int id) {
      this.id = id;
      this.first = first;
      this.third = third;
      this.fifth = fifth;
      this.second = second;
      this.sixth = sixth;
      this.fourth = fourth;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object flagsArg) {
      switch (this.id) {
      case 0: {
         Composer composer = (Composer) composerArg;
         // For example, changed 4 becomes 4 | 1 = 5 before it goes through o3.z_2.C; every case
         // except 3 repeats this step.
         int flags = o3.z_2.C(this.changed | 1);
         OfferChoice offerChoice = (OfferChoice) this.third;
         TextStyle fifthValue = (TextStyle) this.fifth;
         TextStyle sixthValue = (TextStyle) this.sixth;
         OfferPickerKt.OfferPicker((androidx.compose.foundation.shape.CornerBasedShape) this.first, (Function1) this.second, offerChoice, (Modifier) this.fourth, fifthValue, sixthValue, composer, flags);
         return df.J_2.a;
      }
      case 1: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         A3.f_2 fifthValue = (A3.f_2) this.fifth;
         Y3.x_2 sixthValue = (Y3.x_2) this.sixth;
         I8.c_2.b((r0_2) this.first, (Modifier) this.fourth, (t2.b_2) this.second, (r2.a_2) this.third, fifthValue, sixthValue, composer, flags);
         return df.J_2.a;
      }
      case 2: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         Function1 sixthValue = (Function1) this.sixth;
         Modifier modifier = (Modifier) this.fourth;
         S9.g_2.h((List) this.first, (String) this.third, (PaddingValues) this.fifth, (Function1) this.second, sixthValue, modifier, composer, flags);
         return df.J_2.a;
      }
      case 3: {
         Composer composer = (Composer) composerArg;
         // Casts flagsArg straight to Integer, unlike the other cases. It passes both that value
         // and the unmodified changed value to the callee, and returns whatever the callee
         // returns.
         int intValue = (Integer) flagsArg;
         Function1 sixthValue = (Function1) this.sixth;
         int changedFlags = this.changed;
         return CreateTicketContentScreenKt.b((CreateTicketViewModel.CreateTicketFormUiState) this.first,
               (kotlin.jvm.functions.Function0) this.third, (kotlin.jvm.functions.Function0) this.fourth, (kotlin.jvm.functions.Function0) this.fifth, (Function1) this.second, sixthValue, changedFlags, composer, intValue);
      }
      case 4: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         androidx.compose.foundation.shape.RoundedCornerShape fifthValue = (androidx.compose.foundation.shape.RoundedCornerShape) this.fifth;
         androidx.compose.foundation.shape.RoundedCornerShape sixthValue = (androidx.compose.foundation.shape.RoundedCornerShape) this.sixth;
         y5_2.i((Modifier) this.fourth, (k3.m_2) this.first, (g5_2) this.second, (MeasurePolicy) this.third, fifthValue, sixthValue, composer, flags);
         return df.J_2.a;
      }
      case 5: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         PaddingValues fifthValue = (PaddingValues) this.fifth;
         ke.r_2 sixthValue = (ke.r_2) this.sixth;
         q0.t_2.k((Nc.t_2) this.first, (b0_2) this.third, (kotlin.jvm.functions.Function0) this.fourth, (Function1) this.second, fifthValue, sixthValue, composer, flags);
         return df.J_2.a;
      }
      case 6: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         ke.r_2 fifthValue = (ke.r_2) this.fifth;
         Function1 sixthValue = (Function1) this.sixth;
         Modifier modifier = (Modifier) this.fourth;
         app.media.ui.D_2.a((String) this.first, (String) this.third, fifthValue, (Function1) this.second, sixthValue, modifier, composer, flags);
         return df.J_2.a;
      }
      // Reached for id 7 and for any id not matched above.
      default: {
         Composer composer = (Composer) composerArg;
         int flags = o3.z_2.C(this.changed | 1);
         Modifier modifier = (Modifier) this.fourth;
         L2.E_2 sixthValue = (L2.E_2) this.sixth;
         q0.t_2.q((a1_2) this.first, (b0_2) this.third, (Function1) this.second, (Function1) this.fifth, modifier, sixthValue, composer, flags);
         return df.J_2.a;
      }
      }
   }
}
