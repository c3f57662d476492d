/*
 * Replays one of sixteen composable calls built from two stored objects, one boolean and a changed
 * mask, with subtype choosing the call and fixing how viewModel and wrapData are cast. Three
 * constructors differ only in parameter order and store the same five fields, so any of them can
 * back any subtype as long as the stored objects match that case's casts. Every case returns Unit
 * except subtype 5, which returns its helper's result.
 */
package app.ui.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.camera.pipeline.TabComponents;
import app.chart.ActionItem;
import app.chart.ActionRow;
import app.chat.ImageGenerationData;
import app.chat.Summary;
import app.image.model.Prompt;
import app.image.model.CaldaZaConfig;
import app.media.ui.CardRowComponents;
import app.media.ui.ChatComposables;
import app.support.AppUtils;
import app.ui.compose5.UiComponentsKt;
import app.ui.helpers.ProfileComponents;
import app.ui.helpers.UiHelpersKt;
import app.ui.theme.SharedElementScope;
import app.util2.AppHelpersKt;

import kotlin.Unit;

import components.ComposeHelpers;

import app.compose.util.ComposeUtils;

import widgets.ComposableWidgets;

import settings.ChatSettings;

import conversation.ConversationModel;

import io.intercom.android.sdk.m5.home.ui.components.LegacyMessengerAppCardKt;
import io.intercom.android.sdk.ui.component.IntercomCardStyle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import recompose.ComposerUtils;

import userprofile.ModelList;

import subscription.ModifierSettings;

import text.selection.TextStyleHolder;

import kotlin.jvm.functions.Function0;

import composable.ComposableLambda;

import theming.ThemeState;

public final class StyledComposable implements Function2 {
   /**
    * subtype 0 to 14 selects a fixed target; any other value, negatives included, reaches
    * PermissionRequestCard.
    */
   public final int subtype;
   /**
    * viewModel and wrapData are untyped, and their meaning depends wholly on subtype, e.g. a
    * Summary and a Modifier for 0, or a Function0 and a ComposableLambda for 1.
    */
   public final Object viewModel;
   public final Object wrapData;
   public final boolean enabled;
   /**
    * Caller's mask; every case except 5 ORs it with 1 before ComposerUtils.updateChangedFlags,
    * while case 5 passes it untouched.
    */
   public final int changedFlag;

   /**
    * The three constructors take the same five values in different orders and assign them
    * identically, so which one a call site uses has no effect on behaviour.
    */
   public StyledComposable(Object viewModel, Object wrapData, boolean enabled, int changedFlag, int subtype) {
      this.subtype = subtype;
      this.viewModel = viewModel;
      this.wrapData = wrapData;
      this.enabled = enabled;
      this.changedFlag = changedFlag;
   }

   /**
    * Same fields as above, with enabled placed second.
    */
   public StyledComposable(Object viewModel, boolean enabled, Object wrapData, int changedFlag, int subtype) {
      this.subtype = subtype;
      this.viewModel = viewModel;
      this.enabled = enabled;
      this.wrapData = wrapData;
      this.changedFlag = changedFlag;
   }

   /**
    * Same fields again, with enabled placed first.
    */
   public StyledComposable(boolean enabled, Object viewModel, Object wrapData, int changedFlag, int subtype) {
      this.subtype = subtype;
      this.enabled = enabled;
      this.viewModel = viewModel;
      this.wrapData = wrapData;
      this.changedFlag = changedFlag;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer composer;
      // Example: subtype 0 with changedFlag 6 calls TextBlock with viewModel cast to Summary,
      // wrapData cast to Modifier and updateChangedFlags(7).
      switch(this.subtype) {
      case 0:
         // p2 is unboxed and discarded in every case but 5, so a null or non-Number p2 throws
         // before the target runs.
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposeHelpers.TextBlock((Summary)this.viewModel, this.enabled, (Modifier)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 1:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposableWidgets.ClickableContainer(this.enabled, (Function0)this.viewModel, (ComposableLambda)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 2:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposeUtils.animatedLabel((String)this.viewModel, this.enabled, (Modifier)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 3:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         // SurveyOptionsSection receives its arguments in reverse order: flags and Composer first,
         // then wrapData, viewModel and enabled last.
         AppHelpersKt.SurveyOptionsSection(ComposerUtils.updateChangedFlags(this.changedFlag | 1), composer, (Modifier)this.wrapData, (Function1)this.viewModel, this.enabled);
         return Unit.INSTANCE;
      case 4:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposeHelpers.SliderTrack(this.enabled, (ThemeState)this.viewModel, (TextStyleHolder)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 5:
         // Case 5 alone passes changedFlag, the String, the style and the boxed p2 straight to
         // LegacyMessengerAppCardKt.a and returns its result; here p2 must be an Integer, whereas
         // the other cases accept any Number.
         return LegacyMessengerAppCardKt.a((String)this.viewModel, (IntercomCardStyle.Style)this.wrapData, this.enabled, this.changedFlag, (Composer)p1, (Integer)p2);
      case 6:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ActionRow.ActionItemRow((ActionItem)this.viewModel, this.enabled, (ComposableLambda)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 7:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposableWidgets.ConversationSettingsItem((ConversationModel)this.viewModel, this.enabled, (ModifierSettings)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 8:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ComposableWidgets.ConversationActionItem((ConversationModel)this.viewModel, this.enabled, (Function0)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 9:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         AppUtils.renderProfileHeader((ModelList)this.viewModel, this.enabled, (Function0)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 10:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         CardRowComponents.PromptCard(this.enabled, (Prompt)this.viewModel, (Function0)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 11:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ChatComposables.StatusColumn(this.enabled, (Function0)this.viewModel, (Function0)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 12:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         ProfileComponents.SettingsSection(this.enabled, (ChatSettings)this.viewModel, (Modifier)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 13:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         TabComponents.VideoConfigTab((CaldaZaConfig)this.viewModel, this.enabled, (Function1)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      case 14:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         UiHelpersKt.ImageCard((SharedElementScope)this.viewModel, (ImageGenerationData)this.wrapData, this.enabled, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      default:
         composer = (Composer)p1;
         ((Number)p2).intValue();
         UiComponentsKt.PermissionRequestCard(this.enabled, (Function1)this.viewModel, (Function0)this.wrapData, composer, ComposerUtils.updateChangedFlags(this.changedFlag | 1));
         return Unit.INSTANCE;
      }
   }
}
