/*
 * Stands in for many small composable lambdas with a single Function2 class. Each instance stores
 * a case id, three untyped argument slots and a flags word. When invoke is called with a Composer,
 * it casts the slots to the types that the selected composable expects and calls it. Each case
 * uses the slots by position and not by name, so target, param and option mean different things in
 * different branches. The constructor that built an instance must fill the slots in the order its
 * case reads them back.
 */
package app.ui;

import app.actions.Action;

import app.camera.CameraPreviewState;

import app.capture.CameraSession;

import app.chat.FollowUpSuggestion;

import app.compose.screens.FunctionHolder;

import app.compose.util.ComposeUtils;

import app.composition.ContentLambda;

import app.conversation.ConversationEntry;

import app.conversation.state.ComposeDestination;

import kotlin.Unit;

import app.cta.CtaConfig;

import app.fling.SnackbarQueue;

import app.flow.FlowLocation;
import app.flow.FlowPage;
import app.flow.FlowStep;

import app.forms.FormFieldViews;

import app.forms.model.FormField;

import app.lifecycle.LifecycleStateHolder;

import app.lifecycleeffects.LifecycleEffects;

import app.locals.LocalDependencies;

import app.menu.MessageMenuState;

import app.navigation.ComposeNavigatorState;
import app.navigation.PermissionScreens;

import app.nodes.ComposableNode;

import app.pages.ComponentWrapper;

import app.paint.PaintParams;

import app.palette.ColorPalette;

import app.permissions.PermissionRequestLambda;

import app.render.RenderComponent;

import app.render.options.RenderOptions;

import app.render.state.RenderState;

import app.requests.PermissionRequest;

import app.runtime.ChangedFlags;
import app.runtime.ImagineSocketManager;

import app.screens.ScreenComposables;

import app.screens.model.ScreenState;

import app.scroll.ScrollComponents;

import app.sections.SectionData;

import app.dorvotra.SharedChoiceState;
import app.dorvotra.SharedDialogState;

import app.sources.SourceComposables;

import app.sources.model.SourceHolder;

import app.suggestions.ComposeHelpers;

import app.support.AppUtils;

import app.ui.chat.ChatContentPadding;

import app.livedata.UiHelpers;

import app.ui.compose3.ComposeUiSupport;

import app.ui.sheet.AnalyticsEvent;
import app.ui.sheet.SheetDefaults;

import app.ui.theme.SharedElementScope;

import app.util.UiUtils;

import app.grok.voice.VoiceModeController;
import app.grok.voice.VoiceModePermissionRationale;
import app.grok.voice.VoiceUiKt;

import app.widgets.ComposableWidgets;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.E_2;

import com.google.android.gms.internal.measurement.k2_2;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.selection.SelectionState;
import text.selection.TextStyleHolder;

// Dispatches to one of several composable calls, selected by id.
public final class ComposeLambda implements Function2 {
   /**
    * Selects the branch in invoke: 0 to 28 have explicit cases, and any other value falls to the
    * default branch.
    */
   public final int id;
   /**
    * Most often cast to the composable's leading data argument; in cases 24 and 28 it is the
    * object whose render method is called.
    */
   public final Object target;
   public final Object param;
   public final Object option;
   /**
    * Flags word fixed at construction; invoke uses it in place of the value it is passed.
    */
   public final int changed;

   /**
    * Stores arguments as given, with id last; the six-argument form below takes changed and id
    * first and swaps the order of option and param.
    */
   public ComposeLambda(Object target, Object param, Object option, int changed, int id) {
      this.id = id;
      this.target = target;
      this.param = param;
      this.option = option;
      this.changed = changed;
   }

   /**
    * The boolean only separates this signature from the five-argument one; it is neither stored
    * nor read.
    */
   public ComposeLambda(int changed, int id, Object target, Object option, Object param, boolean overload) {
      this.id = id;
      this.target = target;
      this.option = option;
      this.param = param;
      this.changed = changed;
   }

   /**
    * Fixes id 14 and puts the modifier in option, the style holder in target and the content in
    * param, which is the order in which case 14 casts them back.
    */
   public ComposeLambda(Modifier modifier, TextStyleHolder textStyleHolder, ContentLambda content, int changed) {
      this.id = 14;
      this.option = modifier;
      this.target = textStyleHolder;
      this.param = content;
      this.changed = changed;
   }

   /**
    * Fixes id 22 with the same slot layout as the id-14 form, matching the casts in case 22.
    */
   public ComposeLambda(Modifier modifier, ImagineSocketManager socketManager, ContentLambda content, int changed) {
      this.id = 22;
      ContentLambda defaultContent = ComposeNavigatorState.content;
      this.option = modifier;
      this.target = socketManager;
      this.param = content;
      this.changed = changed;
   }

   /**
    * The second argument is not read; the stored changed value is used instead, so the flags are
    * those captured when the instance was built.
    */
   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Object unit = Unit.INSTANCE;
      Object target = this.target;
      Object option = this.option;
      Object param = this.param;
      int flags = this.changed;
      int id = this.id;
      // Sets bit 0 of the stored flags before each branch passes them through ChangedFlags.update;
      // for example, a stored 4 becomes 5 and a stored 5 stays 5.
      int changedFlags = flags | 1;
      Composer composer = (Composer)composerArg;
      // Each branch casts the slots to the callee's parameter types, so an instance whose slots
      // hold other types fails with ClassCastException inside that branch.
      switch(id) {
      case 0:
         ComposableWidgets.LifecycleContent((LifecycleStateHolder)target, (Action)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 1:
         LifecycleEffects.ObserveHolder((E_2)target, (FunctionHolder)param, (Function1)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 2:
         LifecycleEffects.ObserveValue(target, (E_2)param, (Function1)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 3:
         AnalyticsEvent event = (AnalyticsEvent)target;
         Modifier sheetModifier = (Modifier)option;
         ContentLambda sheetContent = (ContentLambda)param;
         SheetDefaults.SheetContainer(event, sheetModifier, sheetContent, composer, ChangedFlags.update(changedFlags));
         break;
      case 4:
         // This callee takes the flags and composer first and the modifier, set and callback after
         // them, so the slots are passed out of their usual order.
         ComposeHelpers.SuggestionsRow(ChangedFlags.update(changedFlags), composer, (Modifier)option, (Set)target, (Function1)param);
         break;
      case 5:
         FollowUpSuggestion suggestion = (FollowUpSuggestion)target;
         Action followUpAction = (Action)param;
         Modifier followUpModifier = (Modifier)option;
         ComposeHelpers.FollowUpItem(suggestion, followUpAction, followUpModifier, composer, ChangedFlags.update(changedFlags));
         break;
      case 6:
         CameraSession session = (CameraSession)target;
         CameraPreviewState previewState = (CameraPreviewState)param;
         Modifier previewModifier = (Modifier)option;
         ComposeUtils.cameraPreview(session, previewState, previewModifier, composer, ChangedFlags.update(changedFlags));
         break;
      case 7:
         // Here param carries the conversation entry and target the source holder, which the
         // callee takes last.
         SourceComposables.SourceList(ChangedFlags.update(changedFlags), (ConversationEntry)param, composer, (Modifier)option, (SourceHolder)target);
         break;
      case 8:
         UiHelpers.renderComponent((SharedElementScope)target, (ColorPalette)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 9:
         ComposeHelpers.CloseCtaRow((SharedElementScope)target, (CtaConfig)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 10:
         ScrollComponents.TitledSection((SectionData)target, (String)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 11:
         // The third slot is a Function2 that is handed straight to the host instead of a
         // modifier.
         ComposeUtils.mappedSnackbarHost((ComposeDestination)target, (SnackbarQueue)param, (Function2)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 12:
         UiUtils.StatefulDialogHost((SharedElementScope)target, (SharedDialogState)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 13:
         UiUtils.ChoiceList((SharedElementScope)target, (SharedChoiceState)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 14:
         UiHelpers.textFieldLayout((Modifier)option, (TextStyleHolder)target, (ContentLambda)param, composer, ChangedFlags.update(changedFlags));
         break;
      case 15:
         FormFieldViews.FormFieldRow((FormField)target, (Function1)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 16:
         // Option holds the content lambda rather than a modifier, and this branch passes no
         // modifier.
         UiHelpers.provideLocalDependencies((ComposableNode)target, (LocalDependencies)param, (ContentLambda)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 17:
         // Option holds the request callback and param the action, the reverse of cases where
         // param is a function and option a modifier.
         PermissionScreens.PermissionPrompt((PermissionRequest)target, (PermissionRequestLambda)option, (Action)param, composer, ChangedFlags.update(changedFlags));
         break;
      case 18:
         ComposableWidgets.FlowStepContent((FlowStep)target, (Function1)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 19:
         ComposableWidgets.FlowPageContent((FlowPage)target, (Function1)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 20:
         // Cases 20 and 21 pass option, a Function1, before param, an Action, in the same order as
         // case 17.
         ComposableWidgets.FlowPageActions((FlowPage)target, (Function1)option, (Action)param, composer, ChangedFlags.update(changedFlags));
         break;
      case 21:
         ComposableWidgets.FlowLocationActions((FlowLocation)target, (Function1)option, (Action)param, composer, ChangedFlags.update(changedFlags));
         break;
      case 22:
         // Target is the socket manager and option the modifier set by the id-22 constructor; the
         // call passes option first.
         int socketFlags = ChangedFlags.update(changedFlags);
         ContentLambda defaultContent = ComposeNavigatorState.content;
         k2_2.S((Modifier)option, (ImagineSocketManager)target, (ContentLambda)param, composer, socketFlags);
         break;
      case 23:
         ComposeUiSupport.MessageMenu((SharedElementScope)target, (MessageMenuState)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      // Calls render on the target itself rather than on a static composable, passing param as
      // state and option as render options; case 28 has the same shape with a ComponentWrapper
      // receiver.
      case 24:
         ((RenderComponent)target).render((RenderState)param, (RenderOptions)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 25:
         VoiceUiKt.PermissionRationale((VoiceModePermissionRationale)target, (Action)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 26:
         VoiceModeController controller = (VoiceModeController)target;
         Modifier voiceModifier = (Modifier)option;
         ChatContentPadding padding = (ChatContentPadding)param;
         // The padding comes from param and is passed after the modifier, unlike most branches,
         // which put param second.
         VoiceUiKt.VoiceScreen(controller, voiceModifier, padding, composer, ChangedFlags.update(changedFlags));
         break;
      case 27:
         ScreenComposables.ScreenContent((SharedElementScope)target, (ScreenState)param, (Modifier)option, composer, ChangedFlags.update(changedFlags));
         break;
      case 28:
         ((ComponentWrapper)target).render((RenderState)param, (RenderOptions)option, composer, ChangedFlags.update(changedFlags));
         break;
      default:
         // Reached for id 29 and for any other id outside 0 to 28, including negative ones; the
         // slots are read as selection state, paint parameters and content.
         PaintParams paintParams = (PaintParams)param;
         ContentLambda paneContent = (ContentLambda)option;
         AppUtils.renderContentPane((SelectionState)target, paintParams, paneContent, composer, ChangedFlags.update(changedFlags));
      }

      // Every branch returns the same Unit instance, so the result carries no data.
      return unit;
   }
}
