/*
 * Composes the content of a sheet, choosing among four layouts by caseIndex and wiring user
 * actions to the stored callback. Index 0 and the fallback branch both build a column with a
 * title, a text field backed by a remembered string state, and a primary button whose click action
 * is built from the callback and that state. Index 0 places the button in a row beside a secondary
 * label, while the fallback centers it and resolves typography through composition locals. Index 1
 * delegates to MediaSection.Header, and index 2 shows a videos option whose action wraps the
 * callback. Every remembered value sits in its own replace group, and each layout node opened with
 * startReusableNode is closed by a matching endGroup(true) in reverse order.
 */
package subscription

import action.Action
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import buttons.Buttons
import callbacks.StateSetter
import com.google.android.gms.internal.measurement.I2_2
import common.SheetSlots
import components.Components
import composeutil.LayoutUtils
import handlers.CallbackAction
import keys.KeyHashUpdater
import layout.Arrangements
import layout.ColumnMeasure
import layout.RowMeasure
import material.Texts
import media.MediaOption
import media.MediaSection
import media.MediaType
import modifiers.ModifierExtensions
import node.NodeSetters
import platform.PlatformLocals
import runtime.ComposerConstants
import runtime.ComposerCore
import runtime.ComposerUtils
import androidx.compose.runtime.MutableState
import runtime.compositeKeyHash
import runtime.currentLocals
import runtime.endGroup
import runtime.isSkipping
import styles.AppTypography
import styles.ThemeMode
import styles.ThemeModeLocals
import styles.TypographyFactory
import styles.TypographyLocals
import theme.AppTheme
import ui.Alignments

/**
 * The callback is captured into the remembered click actions of index 0, index 2 and the fallback,
 * and is passed directly to MediaSection.Header for index 1. Any caseIndex other than 0, 1 or 2
 * takes the fallback branch.
 */
class SheetContent(val callback: Function1<Any?, Any?>, val caseIndex: Int) : Function3<Any, Composer, Int, Unit> {
   override fun invoke(p1: Any, p2: Composer, p3: Int) {
      when (caseIndex) {
         0 -> {
            // Skip when the inputs are unchanged and the composer allows skipping.
            if ((p3 and 17) != 16 || !(p2 as ComposerCore).isSkipping()) {
               val modifierCompanion = Modifier
               // The column modifier chains two layout calls, taking 16.0F and 1.0F, onto the bare
               // Modifier companion. It is materialized against the composer before the node is
               // set up.
               val modifier = androidx.compose.foundation.layout.d_2.d(
                  androidx.compose.foundation.layout.c_2.k(modifierCompanion, 16.0F),
                  1.0F
               )
               val columnPolicy = ColumnMeasure.policy(Arrangements.vertical, Alignments.start, p2, 0)
               val composerCore = p2 as ComposerCore
               // The key hash is read before the node starts and later compared with the
               // remembered value. The node therefore receives a new hash only on insertion or
               // when the stored hash differs.
               val hashCode = composerCore.compositeKeyHash.hashCode()
               val locals = composerCore.currentLocals()
               val modifier1 = LayoutUtils.materialize(p2, modifier)
               val constructor = NodeSetters.constructor
               // Starting the node must come before the setters below. On first composition,
               // inserting is true and a new node is built from the shared constructor; otherwise
               // the existing node at this position is reused.
               composerCore.startReusableNode()
               if (composerCore.inserting) {
                  composerCore.createNode(constructor)
               } else {
                  composerCore.useNode()
               }

               val setMeasurePolicy = NodeSetters.setMeasurePolicy
               // Measure policy, locals and modifier are each applied through ComposerUtils.set,
               // which receives the value together with the matching setter for the current node.
               ComposerUtils.set(p2, columnPolicy, setMeasurePolicy)
               val setLocals = NodeSetters.setLocals
               ComposerUtils.set(p2, locals, setLocals)
               val setKeyHash = NodeSetters.setKeyHash
               if (composerCore.inserting || composerCore.rememberedValue() != hashCode) {
                  KeyHashUpdater.update(hashCode, composerCore, hashCode, setKeyHash)
               }

               val setModifier = NodeSetters.setModifier
               ComposerUtils.set(p2, modifier1, setModifier)
               // Here the title style is read straight from AppTheme, unlike the fallback branch,
               // which resolves typography through composition locals.
               val title = AppTheme.string(p2, 2131820819)
               val titleStyle = AppTheme.typography(p2).title
               Texts.Text(
                  title,
                  androidx.compose.foundation.layout.c_2.o(modifierCompanion, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                  0L,
                  null,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  titleStyle,
                  p2,
                  48,
                  0,
                  131068
               )
               LayoutUtils.verticalSpace(p2, 0)
               // The text state is remembered once. On first composition rememberedValue returns
               // the empty marker, so a MutableState holding "" is created and stored; later
               // recompositions get the same state back, so typed text survives recomposition.
               composerCore.startReplaceGroup(1849434622)
               var stateValue = composerCore.rememberedValue()
               val empty = ComposerConstants.empty
               if (stateValue === empty) {
                  stateValue = ComposerUtils.stateOf("")
                  composerCore.updateRememberedValue(stateValue)
               }

               val state = stateValue as MutableState<*>
               composerCore.endGroup(false)
               // Reading a MutableState's value during composition ties this content to the state,
               // so an edit to the text recomposes it with the new string.
               val value = state.value as String
               // The setter needs no changed check because it only holds the state object, which
               // is itself remembered and stays the same. It is therefore created once and reused.
               composerCore.startReplaceGroup(5004770)
               var setterValue = composerCore.rememberedValue()
               if (setterValue === empty) {
                  setterValue = StateSetter(state, 16)
                  composerCore.updateRememberedValue(setterValue)
               }

               val onValueChange = setterValue as Function1<Any?, Any?>
               composerCore.endGroup(false)
               // The field shows the current state value and writes edits back through
               // onValueChange. Its modifier is styled by applyFieldStyle over a chain of two
               // layout calls taking 1.0F and 100.0F.
               Components.TextInput(
                  value,
                  onValueChange,
                  ModifierExtensions.applyFieldStyle(
                     p2,
                     androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0F),
                        100.0F
                     )
                  ),
                  false,
                  false,
                  null,
                  null,
                  SheetSingletons.fieldLabel,
                  null,
                  null,
                  0,
                  0,
                  null,
                  null,
                  null,
                  null,
                  p2,
                  12582960,
                  0,
                  65400
               )
               LayoutUtils.verticalSpace(p2, 0)
               // A second node is nested inside the column: a row with horizontal arrangement and
               // vertically centered children. It is set up with the same constructor and setters
               // captured for the column.
               val rowArrangement = Arrangements.horizontal
               val rowAlignment = Alignments.centerVertically
               val modifier2 = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0F)
               val rowPolicy = RowMeasure.policy(rowArrangement, rowAlignment, p2, 54)
               // The hash and locals are read again for the row node, because it sits at its own
               // position inside the column.
               val hashCode1 = composerCore.compositeKeyHash.hashCode()
               val locals1 = composerCore.currentLocals()
               val modifier3 = LayoutUtils.materialize(p2, modifier2)
               composerCore.startReusableNode()
               if (composerCore.inserting) {
                  composerCore.createNode(constructor)
               } else {
                  composerCore.useNode()
               }

               ComposerUtils.set(p2, rowPolicy, setMeasurePolicy)
               ComposerUtils.set(p2, locals1, setLocals)
               if (composerCore.inserting || composerCore.rememberedValue() != hashCode1) {
                  KeyHashUpdater.update(hashCode1, composerCore, hashCode1, setKeyHash)
               }

               ComposerUtils.set(p2, modifier3, setModifier)
               // The row's label uses the theme's secondary color and label typography.
               Texts.Text(
                  AppTheme.string(p2, 2131820812),
                  null,
                  AppTheme.colors(p2).secondary,
                  null,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  AppTheme.typography(p2).label,
                  p2,
                  0,
                  0,
                  131066
               )
               // The click action is rebuilt when changed reports a new callback or when nothing
               // is remembered yet. Otherwise the stored action is reused, so an action holding an
               // earlier callback is replaced as soon as the parent passes a new one.
               composerCore.startReplaceGroup(-1633490746)
               val changed = composerCore.changed(this.callback)
               var clickValue = composerCore.rememberedValue()
               if (changed || clickValue === empty) {
                  clickValue = io.intercom.android.sdk.survey.ui.questiontype.choice.g_2(this.callback, state, 1)
                  composerCore.updateRememberedValue(clickValue)
               }

               val onClick = clickValue as Action
               composerCore.endGroup(false)
               Buttons.PrimaryButton(onClick, null, null, null, null, null, false, null, null, SheetSingletons.buttonContent, p2, 805306368, 510)
               // The two endGroup(true) calls close the row node first and then the column node,
               // matching the two startReusableNode calls in reverse order. Dropping either one
               // leaves the composer's groups unbalanced.
               composerCore.endGroup(true)
               composerCore.endGroup(true)
            } else {
               (p2 as ComposerCore).skipToGroupEnd()
            }
         }
         // Index 1 delegates to MediaSection.Header with the callback, under the same skip check
         // as the other branches.
         1 -> {
            if ((p3 and 17) != 16 || !(p2 as ComposerCore).isSkipping()) {
               MediaSection.Header(this.callback, p2, 0)
            } else {
               (p2 as ComposerCore).skipToGroupEnd()
            }
         }
         // Index 2 has no skip check, so it runs on every invocation. Both branches draw the same
         // item with a 12.0F layout call on Modifier; they differ only in whether the action is
         // reused or rebuilt.
         2 -> {
            val mediaType = MediaType.VIDEOS
            val composerCore = p2 as ComposerCore
            composerCore.startReplaceGroup(5004770)
            val changed = composerCore.changed(this.callback)
            var clickValue = composerCore.rememberedValue()
            // The callback is unchanged and an action is already stored, so that action is reused.
            // The replace group closes before the item is drawn.
            if (!changed && clickValue !== ComposerConstants.empty) {
               val onClick = clickValue as Action
               composerCore.endGroup(false)
               MediaOption.Item(
                  mediaType,
                  onClick,
                  androidx.compose.foundation.layout.c_2.o(Modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13),
                  composerCore,
                  390
               )
            } else {
               // On first composition or with a new callback, the callback is wrapped in a fresh
               // CallbackAction and stored. The next pass with an unchanged callback then takes
               // the reuse path.
               clickValue = CallbackAction(this.callback, 26)
               composerCore.updateRememberedValue(clickValue)
               val onClick = clickValue as Action
               composerCore.endGroup(false)
               MediaOption.Item(
                  mediaType,
                  onClick,
                  androidx.compose.foundation.layout.c_2.o(Modifier, 0.0F, 12.0F, 0.0F, 0.0F, 13),
                  composerCore,
                  390
               )
            }
         }
         else -> {
            // The fallback repeats the column, title, text field and button of index 0, but
            // without the row and its label. It centers the button horizontally and resolves the
            // title style itself.
            if ((p3 and 17) != 16 || !(p2 as ComposerCore).isSkipping()) {
               val modifierCompanion = Modifier
               val modifier = androidx.compose.foundation.layout.d_2.d(
                  androidx.compose.foundation.layout.c_2.k(modifierCompanion, 16.0F),
                  1.0F
               )
               val columnPolicy = ColumnMeasure.policy(Arrangements.vertical, Alignments.start, p2, 0)
               val composerCore = p2 as ComposerCore
               val hashCode = composerCore.compositeKeyHash.hashCode()
               val locals = composerCore.currentLocals()
               val modifier1 = LayoutUtils.materialize(p2, modifier)
               val constructor = NodeSetters.constructor
               composerCore.startReusableNode()
               if (composerCore.inserting) {
                  composerCore.createNode(constructor)
               } else {
                  composerCore.useNode()
               }

               ComposerUtils.set(p2, columnPolicy, NodeSetters.setMeasurePolicy)
               ComposerUtils.set(p2, locals, NodeSetters.setLocals)
               val setKeyHash = NodeSetters.setKeyHash
               if (composerCore.inserting || composerCore.rememberedValue() != hashCode) {
                  KeyHashUpdater.update(hashCode, composerCore, hashCode, setKeyHash)
               }

               ComposerUtils.set(p2, modifier1, NodeSetters.setModifier)
               val title = AppTheme.string(p2, 2131820819)
               // Resolve the typography from the composition, falling back to the theme mode.
               val typographyLocal = TypographyLocals.localTypography
               val themeComposer = p2 as ComposerCore
               var typography = themeComposer.consume(typographyLocal) as AppTypography?
               if (typography == null) {
                  // When no typography is provided, a factory is read from the composition and
                  // given a theme mode, which is also taken from the composition when one is
                  // present.
                  val factory = themeComposer.consume(TypographyLocals.localFactory) as TypographyFactory
                  var mode = themeComposer.consume(ThemeModeLocals.localThemeMode) as ThemeMode?
                  if (mode == null) {
                     // With no mode provided, inspection mode forces STANDARD. Otherwise the
                     // I2_2.D call with key 1295571704 selects LIGHTS_OUT when it returns true and
                     // STANDARD when it returns false.
                     themeComposer.startReplaceGroup(1295570122)
                     val inspectionMode = themeComposer.consume(PlatformLocals.inspectionMode) as Boolean
                     themeComposer.endGroup(false)
                     if (inspectionMode) {
                        mode = ThemeMode.STANDARD
                     } else if (I2_2.D(themeComposer, 1295571704, themeComposer, false)) {
                        mode = ThemeMode.LIGHTS_OUT
                     } else {
                        mode = ThemeMode.STANDARD
                     }
                  }

                  typography = factory.create(mode, themeComposer)
               }

               // After the fallback, typography holds either the provided value or the factory
               // result, and only its title style is used.
               val titleStyle = typography!!.title
               Texts.Text(
                  title,
                  androidx.compose.foundation.layout.c_2.o(modifierCompanion, 0.0F, 0.0F, 0.0F, 8.0F, 7),
                  0L,
                  null,
                  0L,
                  null,
                  null,
                  null,
                  0L,
                  null,
                  null,
                  0L,
                  0,
                  false,
                  0,
                  0,
                  null,
                  titleStyle,
                  p2,
                  48,
                  0,
                  131068
               )
               LayoutUtils.verticalGap(p2, 0)
               // The text state and its setter are remembered exactly as in index 0, so typed text
               // survives recomposition here too.
               composerCore.startReplaceGroup(1849434622)
               var stateValue = composerCore.rememberedValue()
               val empty = ComposerConstants.empty
               if (stateValue === empty) {
                  stateValue = ComposerUtils.stateOf("")
                  composerCore.updateRememberedValue(stateValue)
               }

               val state = stateValue as MutableState<*>
               composerCore.endGroup(false)
               val value = state.value as String
               composerCore.startReplaceGroup(5004770)
               var setterValue = composerCore.rememberedValue()
               if (setterValue === empty) {
                  setterValue = StateSetter(state, 25)
                  composerCore.updateRememberedValue(setterValue)
               }

               val onValueChange = setterValue as Function1<Any?, Any?>
               composerCore.endGroup(false)
               Components.TextInput(
                  value,
                  onValueChange,
                  ModifierExtensions.applyFieldStyle(
                     p2,
                     androidx.compose.foundation.layout.d_2.e(
                        androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0F),
                        100.0F
                     )
                  ),
                  false,
                  false,
                  null,
                  null,
                  SheetSlots.fieldLabel,
                  null,
                  null,
                  0,
                  0,
                  null,
                  null,
                  null,
                  null,
                  p2,
                  12582960,
                  0,
                  65400
               )
               LayoutUtils.verticalGap(p2, 0)
               // The same rebuild rule as index 0 applies: a new action is built from the callback
               // and the state whenever the callback changed or nothing is stored.
               composerCore.startReplaceGroup(-1633490746)
               val changed = composerCore.changed(this.callback)
               var clickValue = composerCore.rememberedValue()
               if (changed || clickValue === empty) {
                  clickValue = io.intercom.android.sdk.survey.ui.questiontype.choice.g_2(this.callback, state, 5)
                  composerCore.updateRememberedValue(clickValue)
               }

               val onClick = clickValue as Action
               composerCore.endGroup(false)
               val buttonAlignment = Alignments.centerHorizontally
               // HorizontalAlignElement with centerHorizontally aligns the button within the
               // column, because this branch places it directly in the column rather than in a
               // row.
               Buttons.PrimaryButton(
                  onClick,
                  HorizontalAlignElement(buttonAlignment),
                  null,
                  null,
                  null,
                  null,
                  false,
                  null,
                  null,
                  SheetSlots.buttonContent,
                  p2,
                  805306368,
                  508
               )
               // A single endGroup(true) closes the column node, the only layout node this branch
               // opens.
               composerCore.endGroup(true)
            } else {
               (p2 as ComposerCore).skipToGroupEnd()
            }
         }
      }
   }
}
