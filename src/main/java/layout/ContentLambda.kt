/*
 * Runs one of many composable content bodies behind a single Function2 type. Each ContentLambda
 * holds an integer kind and two untyped inputs, target and extra, and invoke(composer, changed)
 * switches on kind, casts the inputs and emits that kind's UI. Kinds 19 and 22 to 27 hand off to
 * private helper methods, the other listed kinds run inline, and every other value falls through
 * to a loading row. Each body first checks the changed bits against the composer and skips to the
 * group end when it may skip. Callbacks and derived objects are cached in the composer's slots
 * through rememberedValue and updateRememberedValue, so the order of those calls inside a body
 * must not change between compositions.
 */
@file:Suppress("UNCHECKED_CAST")

package layout

import androidx.compose.material3.TooltipScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import actions.InvokeAction
import androidx.compose.material3.DatePickerColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.animation.AnimatedContentScope
import buttoncontent.ButtonLambdas
import buttons.Buttons
import buttonstyle.ButtonOptions
import buttonstyle.ButtonSize
import buttonstyle.ButtonVariant
import callbacks.PairCallback
import colors.AppColors
import colors.ColorFactory
import colors.ColorLocals
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import common.TextChecks
import common.TextSemantics
import common.ValueCallback
import androidx.compose.runtime.internal.ComposableLambda
import composables.ComposableLambdas
import composition.NodeKeys
import content.SizeCallback
import content.TextContent
import contextmenu.MenuSource
import controls.Controls
import controls.Overlays
import decor.Outline
import decor.SolidBorder
import dimens.DpValue
import editor.EditorAction
import editor.EditorFields
import editor.EditorLambdas
import editor.EditorUiState
import editor.EditorViewModel
import editors.Editors
import events.ScreenEvents
import fonts.FontWeights
import graphics.ColorValue
import graphics.Gradient
import handlers.FunctionCallback
import handles.Handles
import images.Images
import kit.Kit
import labels.IconLabel
import material.CaretSize
import material.ChipSizes
import material.Dimens
import material.Icons
import androidx.compose.material3.SnackbarData
import material.PopupState
import material.ProgressIndicators
import material.Texts as TextViews
import material.TimeColors
import material.TimePickerModel
import material.TimePickers
import material.TooltipDefaults
import material.Tooltips
import menudata.MenuData
import menudata.MenuSession
import menurefs.DataRef
import menuui.ContextMenus
import models.ItemModel
import nav.BackStackEntry
import navcompose.ComposeDestination
import navcompose.DestinationHost
import node.NodeUpdaters
import pager.PageContent
import pager.PagerScreenModel
import pagers.Pagers
import painting.IconImage
import panel.PanelModel
import panel.PanelState
import pickers.Pickers
import platform.PlatformLocals
import pointer.PointerInputs
import progress.ProgressBars
import refs.FunctionRef
import runtime.ComposeRuntime
import runtime.Composables
import runtime.ComposerImpl
import runtime.MutableValue as MutableState
import runtime.ValueHolder as State
import runtime.changedFlag
import runtime.end
import saveable.SaveableHost
import screens.Screens
import selection.DragHandler
import selection.HandleCallback
import selection.HandleDragObserver
import selection.HandlePositionProvider
import selection.SelectionManager
import semantics.Semantics
import shapes.Shapes
import sheets.SheetScope
import state.StateHolder
import textinput.DragObserver
import textlayout.LayoutResult
import textlayout.TextStyle
import textmath.TextMath
import theme.PageItems
import theme.Palette
import theme.Radii
import theme.ThemeLocals
import theme.ThemeMode
import theming.Theme
import tokens.TimePickerTokens
import ui.Alignments
import uistate.ScreenState
import units.Sizes
import widgets.Widgets
import kotlin.reflect.KFunction

/**
 * Holds one content body chosen by kind. The types of target and extra differ per kind, and each
 * body casts them only when it runs. A ContentLambda built with a mismatched or null input
 * therefore fails at the cast the first time it composes, not when it is constructed. Kind, target
 * and extra are never reassigned after construction.
 */
class ContentLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the same three values in the reverse order, with target typed as ComposableLambda, and
     * only reorders them into the primary constructor; kind stays the dispatch key.
     */
    constructor(extra: Any?, target: ComposableLambda, kind: Int) : this(kind, target, extra)

    /**
     * Body for kind 19. It emits a box node whose semantics come from a TextSemantics built on the
     * String in extra, then composes the ComposableLambda in target as that box's content.
     */
    private fun semanticsBox(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        val changed = (changedArg as Number).toInt()
        // The two values handed to shouldExecute: flags is true unless the low two bits of changed
        // are exactly 2, and parametersChanged is the lowest bit. For example, changed = 2 gives
        // flags = false and parametersChanged = 0, and changed = 3 gives flags = true and
        // parametersChanged = 1.
        val flags = (changed and 3) != 2
        val parametersChanged = changed and 1
        val composerImpl = composer as ComposerImpl
        if (composerImpl.shouldExecute(parametersChanged, flags)) {
            val modifierCompanion = Modifier
            val text = extra as String
            val textChanged = composerImpl.changed(text)
            var properties = composerImpl.rememberedValue()
            // Composables.EMPTY marks a slot that holds nothing yet. This condition is therefore
            // true on first composition as well as whenever the text differs from the previous
            // pass, and only then is a new TextSemantics stored.
            if (textChanged || properties === Composables.EMPTY) {
                properties = TextSemantics(text, 18)
                composerImpl.updateRememberedValue(properties)
            }
            val modifier = Semantics.semantics(modifierCompanion, false, properties as (Any?) -> Unit)
            // Box measure policy aligned to TopStart. The false argument is passed unchanged to
            // Boxes.measurePolicy.
            val measurePolicy = Boxes.measurePolicy(Alignments.TopStart, false)
            val hashCode = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = Kit.materialize(composerImpl, modifier)
            val constructor = NodeUpdaters.Constructor
            // This is the node emission sequence. A node is created only while the composer is
            // inserting; on recomposition the node already at this position is reused. The measure
            // policy, locals, key hash and modifier setters must come after this call and before
            // the content, and end(true) closes the node.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeRuntime.set(composerImpl, measurePolicy, NodeUpdaters.SetMeasurePolicy)
            ComposeRuntime.set(composerImpl, localMap, NodeUpdaters.SetLocals)
            val setKeyHash = NodeUpdaters.SetKeyHash
            // The key hash is written when the node is new, or when the remembered value differs
            // from the current compound key hash. Otherwise the write is skipped.
            if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
            }
            ComposeRuntime.set(composerImpl, materialized, NodeUpdaters.SetModifier)
            (target as ComposableLambda).invoke(composerImpl, 0)
            composerImpl.end(true)
        } else {
            // In the skip path no slots are read, so the remembered TextSemantics and the node
            // keep their previous state.
            composerImpl.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Body for kind 22. It reads the ScreenState from the MutableState in extra each time it runs
     * and passes it, with the ScreenEvents in target, to Screens.screen.
     */
    private fun screenContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The body skips only when the low two bits of changed equal 2 and the composer reports
        // skipping. For example, changed = 6 has low bits 2 and may skip, while changed = 7 has
        // low bits 3 and always runs.
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            Screens.screen((extra as MutableState).value as ScreenState, target as ScreenEvents, null, composer, 8)
        }
        return Unit
    }

    /**
     * Body for kind 23. It shows an editor, a picker or nothing, depending on the flags of the
     * PanelState in target. The Function1 in extra becomes the change callback for whichever child
     * is shown.
     */
    private fun panelContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val state = target as PanelState
            val flags = state.flags
            val showFirst = flags.showFirst
            val empty = Composables.EMPTY
            val onChange = extra as Function1<*, *>
            // Each of the three branches opens a different replace-group key. Switching between
            // editor, picker and nothing therefore replaces that part of the composition instead
            // of matching slots left by the previous branch.
            if (showFirst) {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(300809)
                composerImpl.startReplaceGroup(5004770)
                // The callback wrapper is rebuilt only when onChange changes or the slot is empty.
                // Otherwise the editor receives the same callback object on each pass.
                val functionChanged = composerImpl.changed(onChange)
                var callback = composerImpl.rememberedValue()
                if (functionChanged || callback === empty) {
                    callback = FunctionCallback(onChange, 25)
                    composerImpl.updateRememberedValue(callback)
                }
                val function = callback as (Any?) -> Unit
                composerImpl.end(false)
                // The editor receives the panel's firstContent together with the remembered
                // callback. Both groups opened for this branch are closed after the callback and
                // after the editor.
                Editors.editor(state.firstContent, function, composerImpl, 0)
                composerImpl.end(false)
            } else if (flags.showSecond) {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(559039)
                composerImpl.startReplaceGroup(5004770)
                val functionChanged = composerImpl.changed(onChange)
                var callback = composerImpl.rememberedValue()
                if (functionChanged || callback === empty) {
                    // The callback is built in the same way as in the editor branch, but with 26
                    // instead of 25 as FunctionCallback's integer argument.
                    callback = FunctionCallback(onChange, 26)
                    composerImpl.updateRememberedValue(callback)
                }
                val function = callback as (Any?) -> Unit
                composerImpl.end(false)
                val modifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.layout.d_2.e(Modifier, 250f),
                    8f,
                )
                // The picker receives secondContent, the remembered callback and the modifier
                // built just above.
                Pickers.picker(state.secondContent, function, modifier, composerImpl, 384)
                composerImpl.end(false)
            } else {
                val composerImpl = composer as ComposerImpl
                // When neither flag is set, an empty group is still opened and closed, so this
                // case keeps a group structure distinct from the other two.
                composerImpl.startReplaceGroup(868481)
                composerImpl.end(false)
            }
        }
        return Unit
    }

    /**
     * Body for kind 24. The function reference in target is wrapped in an InvokeAction that serves
     * as the back button's click action. The MutableState in extra holds a DpValue, and its value
     * is passed to Controls.backButton.
     */
    private fun closeButtonContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(5004770)
            val function = target as KFunction<*>
            val functionChanged = composerImpl.changed(function)
            var action = composerImpl.rememberedValue()
            // The InvokeAction is rebuilt only when the function reference changes or on first
            // composition. Its wrapping group is closed before backButton is called.
            if (functionChanged || action === Composables.EMPTY) {
                action = InvokeAction(10, function)
                composerImpl.updateRememberedValue(action)
            }
            val onClick = action as () -> Unit
            composerImpl.end(false)
            Controls.backButton(onClick, ((extra as MutableState).value as DpValue).value, composerImpl, 0)
        }
        return Unit
    }

    /**
     * Body for kind 25. It builds a subtle icon button whose surface uses the Outline in target,
     * and it uses the zero-argument function in extra as the click handler. The icon, label, style
     * and border are rebuilt on every run; nothing here is remembered.
     */
    private fun iconButtonContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val icon = IconSource(2131231369, false)
            val style = Controls.defaultStyle(composer)
            val variant = ButtonVariant.SUBTLE
            // The label comes from Theme.stringResource and is passed to Widgets.iconButton with
            // the icon.
            val label = Theme.stringResource(composer, 2131820853)
            val modifier = N1_2.s(Modifier, Shapes.Circle)
            val outline = Theme.colors(composer).outline
            // The border is a solid stroke in the theme's content color at 0.75 alpha. The plain
            // outline color from the theme is passed to Theme.surface separately.
            val border = SolidBorder(ColorValue.withAlpha(0.75f, Theme.colors(composer).content))
            Widgets.iconButton(
                Theme.surface(modifier, target as Outline, outline, border, 0.0f, false, 0.0f, null, 120), null, variant, style, null, icon, label,
                null, false, null, extra as () -> Unit, composer, 384, 0, 914,
            )
        }
        return Unit
    }

    /**
     * Body for kind 26. Overlays.overlay is composed for the PanelModel in target only while the
     * Boolean State in extra is true. When the state is false, this body emits nothing.
     */
    private fun overlayContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else if ((extra as State).value as Boolean) {
            Overlays.overlay(target as PanelModel, composer, 0)
        }
        return Unit
    }

    /**
     * Body for kind 27. It emits a row spaced by 8 and centered vertically, holding the icon of
     * the IconLabel in target, sized by label.size, and then the optional String from extra as
     * text.
     */
    private fun labeledRowContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && (composer as ComposerImpl).skipping) {
            (composer as ComposerImpl).skipToGroupEnd()
        } else {
            val arrangement = Arrangements.spacedBy(8f)
            val centerVertically = Alignments.CenterVertically
            val modifierCompanion = Modifier
            val measurePolicy = Rows.measurePolicy(arrangement, centerVertically, composer, 54)
            val composerImpl = composer as ComposerImpl
            val hashCode = composerImpl.compoundKeyHash.hashCode()
            val localMap = composerImpl.currentCompositionLocalMap()
            val materialized = Kit.materialize(composer, modifierCompanion)
            val constructor = NodeUpdaters.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor)
            } else {
                composerImpl.useNode()
            }
            ComposeRuntime.set(composer, measurePolicy, NodeUpdaters.SetMeasurePolicy)
            ComposeRuntime.set(composer, localMap, NodeUpdaters.SetLocals)
            val setKeyHash = NodeUpdaters.SetKeyHash
            if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
            }
            ComposeRuntime.set(composer, materialized, NodeUpdaters.SetModifier)
            val label = target as IconLabel
            Images.image(label.icon, label.description(), Sizing.size(modifierCompanion, label.size), 0L, false, composer, 0, 24)
            // The optional text sits in a replace group that is opened and closed whether or not
            // extra is null. A null text leaves an empty group instead of shifting later slots.
            composerImpl.startReplaceGroup(1182097820)
            val text = extra as String?
            if (text != null) {
                TextViews.text(
                    text, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer,
                    0, 0, 262142,
                )
            }
            composerImpl.end(false)
            // The first end closes the optional-text group, and end(true) closes the row node
            // opened by startReusableNode above.
            composerImpl.end(true)
        }
        return Unit
    }

    /**
     * Dispatches on kind. composerArg must be a Composer, and in every branch shown it is also
     * cast to ComposerImpl. changedArg must be a Number, whose int value carries the change bits.
     * Each branch returns Unit.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        // Shared locals. horizontal starts as CenterHorizontally and is used by the column in kind
        // 3; kind 12 replaces it with End when target is non-null. displayHour starts at 12 and is
        // overwritten only inside kind 17.
        var horizontal = Alignments.CenterHorizontally
        val topStart = Alignments.TopStart
        var displayHour = 12
        val centerVertically = Alignments.CenterVertically
        val empty = Composables.EMPTY
        when (kind) {
            // Kind 0 invokes the ComposableLambda in target with the BoxWithConstraintsScope in
            // extra as its first argument, or skips to the group end.
            0 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    (target as ComposableLambda).invoke(extra as BoxWithConstraintsScope, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(changed and 1, flags)) {
                    // Kind 1 wraps the ScopeSource in extra in a new ScopeHolder each time it runs
                    // and passes that holder to the ComposableLambda in target.
                    val holder = ScopeHolder(extra as ScopeSource)
                    (target as ComposableLambda).invoke(holder, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 2 builds a pager from the model's pagerState. Page changes go to the
                // model's onPageSelected, and pages are built from the PageItems in extra.
                val model = target as PagerScreenModel
                val pagerState = model.pagerState
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(5004770)
                // The bound reference to onPageSelected is rebuilt only when changedInstance
                // reports a different model or the slot is empty. Otherwise the pager receives the
                // same callback object on each pass.
                val modelChanged = composerImpl.changedInstance(model)
                var onPageSelected = composerImpl.rememberedValue()
                if (modelChanged || onPageSelected === empty) {
                    onPageSelected = FunctionRef(1, model, PagerScreenModel::class.java, "onPageSelected", "onPageSelected(I)V", 0, 4)
                    composerImpl.updateRememberedValue(onPageSelected)
                }
                val pageSelected = onPageSelected as KFunction<*>
                composerImpl.end(false)
                // The page content lambda is remembered under a fixed key and wraps the PageItems
                // in extra, so it stays stable across recompositions of this body.
                Pagers.pager(
                    pagerState, pageSelected as (Int) -> Unit, androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f),
                    null, null, null, ComposableLambdas.remember(-741271713, PageContent(extra as PageItems), composerImpl), composerImpl, 1573248, 56,
                )
                return Unit
            }

            // Kind 3 emits a column. In order, it holds a spacer, the range fields, a spacer, the
            // submit button, an optional progress bar while loading, a spacer and a final H1_2.b
            // element. The EditorViewModel in target and the EditorUiState MutableState in extra
            // drive it.
            3 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val modifierCompanion = Modifier
                val modifier = InsetModifiers.insetsPadding(androidx.compose.foundation.layout.c_2.m(modifierCompanion, 32f, 0.0f, 2))
                val verticalArrangement = Arrangements.Top
                val measurePolicy = Columns.measurePolicy(verticalArrangement, horizontal, composer, 0)
                val composerImpl = composer as ComposerImpl
                val hashCode = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = Kit.materialize(composer, modifier)
                val constructor = NodeUpdaters.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.set(composer, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                ComposeRuntime.set(composer, localMap, NodeUpdaters.SetLocals)
                val setKeyHash = NodeUpdaters.SetKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                    NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                }
                ComposeRuntime.set(composer, materialized, NodeUpdaters.SetModifier)
                Kit.spacer(composer, 0)
                // The state's value is read again at each use, for start, end, enabled and the
                // loading check, so each read sees the value current at that point in the body.
                val state: State = extra as MutableState
                val start = (state.value as EditorUiState).start
                val end = (state.value as EditorUiState).end
                composerImpl.startReplaceGroup(5004770)
                val viewModel = target as EditorViewModel
                val viewModelChanged = composerImpl.changedInstance(viewModel)
                var onValueChange = composerImpl.rememberedValue()
                // The value-change callback for the range fields is rebuilt only when the view
                // model instance changes or on first composition.
                if (viewModelChanged || onValueChange === empty) {
                    onValueChange = ValueCallback(13, viewModel)
                    composerImpl.updateRememberedValue(onValueChange)
                }
                val function = onValueChange as (Any?) -> Unit
                composerImpl.end(false)
                EditorFields.rangeFields(function, null, start, end, composer, 0)
                Kit.spacer(composer, 0)
                // The submit button is disabled while loading is true, and the progress bar below
                // is shown under the same condition.
                val enabled = !(state.value as EditorUiState).loading
                val size = ButtonSize.LARGE
                val buttonModifier = androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f)
                val options = ButtonOptions()
                composerImpl.startReplaceGroup(5004770)
                val submitChanged = composerImpl.changedInstance(viewModel)
                var onSubmit = composerImpl.rememberedValue()
                // The submit action is a separate remembered slot, also keyed on the view model.
                // It must stay after the value-change slot so each rememberedValue call reads the
                // same slot on every pass.
                if (submitChanged || onSubmit === empty) {
                    onSubmit = EditorAction(viewModel, 1)
                    composerImpl.updateRememberedValue(onSubmit)
                }
                val submit = onSubmit as () -> Unit
                composerImpl.end(false)
                Widgets.button(submit, buttonModifier, size, options, null, null, enabled, null, null, EditorLambdas.submitContent, composer, 805306800, 432)
                // The progress bar sits in a replace group that is always opened and closed. It
                // can appear or disappear with loading without moving the slots of the spacer and
                // element after it.
                composerImpl.startReplaceGroup(124329958)
                if ((state.value as EditorUiState).loading) {
                    val transparent = ColorValue.Transparent
                    val black = ColorValue.Black
                    // Gradient stops: transparent at 0 and 1, and black from 0.25 through 0.75. In
                    // each packed offset below, the first float sits in the high 32 bits and the
                    // second in the low 32 bits, so start is (0, 0) and end is (+Infinity, 0).
                    val stops = arrayOf(
                        Pair(0.0f, ColorValue(transparent)),
                        Pair(0.25f, ColorValue(black)),
                        Pair(0.75f, ColorValue(black)),
                        Pair(1.0f, ColorValue(transparent)),
                    )
                    // Start and end offsets packed as two raw float bit patterns.
                    val brush = Gradient.linear(
                        *stops,
                        start = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        end = (Float.POSITIVE_INFINITY.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL),
                        tileMode = 0,
                    )
                    // Colors come from LocalColors when it is provided. Otherwise a ColorFactory
                    // builds them for a ThemeMode. That mode comes from LocalThemeMode, or, when
                    // that is null, it is STANDARD in inspection mode and otherwise LIGHTS_OUT or
                    // STANDARD depending on the boolean returned by I2_2.D.
                    val localColors = ColorLocals.LocalColors
                    var colors = composerImpl.consume(localColors) as AppColors?
                    if (colors == null) {
                        val factory = composerImpl.consume(ColorLocals.LocalColorFactory) as ColorFactory
                        var mode = composerImpl.consume(ThemeLocals.LocalThemeMode) as ThemeMode?
                        if (mode == null) {
                            // The inspection-mode read gets its own group, so it occupies the same
                            // place in the composition whether or not the mode fallback runs.
                            composerImpl.startReplaceGroup(1295570122)
                            val inspectionMode = composerImpl.consume(PlatformLocals.LocalInspectionMode) as Boolean
                            composerImpl.end(false)
                            mode = if (inspectionMode) {
                                ThemeMode.STANDARD
                            } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                                ThemeMode.LIGHTS_OUT
                            } else {
                                ThemeMode.STANDARD
                            }
                        }
                        colors = factory.colorsFor(mode, composerImpl)
                    }
                    // The bar is drawn in the accent color, and the gradient brush is applied
                    // inside its modifier chain.
                    val accent = colors.accent
                    ProgressBars.bar(
                        H1_2.d(
                            androidx.compose.foundation.layout.d_2.d(
                                N1_2.G(
                                    androidx.compose.foundation.layout.c_2.i(
                                        androidx.compose.foundation.layout.c_2.m(modifierCompanion, 28f, 0.0f, 2),
                                        0.0f, -4f, 1,
                                    ),
                                    brush,
                                ),
                                1.0f,
                            ),
                            0.6f,
                        ),
                        accent, 0L, composer, 0,
                    )
                }
                composerImpl.end(false)
                Kit.spacer(composer, 0)
                H1_2.b(2131821684, 54, 0, composer, androidx.compose.foundation.layout.d_2.d(modifierCompanion, 1.0f), true)
                // Closes the column node opened by startReusableNode at the top of this branch,
                // after all of its children.
                composerImpl.end(true)
                return Unit
            }

            4 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 4 invokes the content of the DestinationHost in target with the
                // BackStackEntry in extra.
                val content = (target as DestinationHost).content
                content.invoke(extra as BackStackEntry, composer, 0)
                return Unit
            }

            5 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val content = target as ComposableLambda
                // Kind 5 passes the ComposableLambda in target and the StateHolder in extra to
                // SaveableHost.provide, which decides how the content is composed.
                SaveableHost.provide(extra as StateHolder, content, composer, 0)
                return Unit
            }

            6 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val entry = target as BackStackEntry
                // Kind 6 requires the entry's destination to be a ComposeDestination; any other
                // destination type fails at this cast. Its content receives the
                // AnimatedContentScope from extra and the entry itself.
                val destination = entry.destination as ComposeDestination
                destination.content.invoke(extra as AnimatedContentScope, entry, composer, 0)
                return Unit
            }

            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 7 shows the String in target with the TextStyle in extra. Nothing is
                // emitted when the text is null or TextChecks.isBlank returns true, and in that
                // case extra is never cast.
                val text = target as String?
                if (text != null && !TextChecks.isBlank(text)) {
                    val style = extra as TextStyle
                    TextViews.text(
                        target as String, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, style, composer, 0, 0, 131070,
                    )
                }
                return Unit
            }

            8 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = 1 and changed
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Kind 8 remembers a derived state over the MenuSource's data, keyed on the
                    // MenuSource in target. A new derived state is created only when the source
                    // changes or the slot is empty.
                    val sourceChanged = composerImpl.changed(target as MenuSource)
                    var dataState = composerImpl.rememberedValue()
                    if (sourceChanged || dataState === empty) {
                        dataState = ComposeRuntime.derivedStateOf(
                            DataRef(
                                0, target as MenuSource, MenuSource::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 15,
                            ),
                        )
                        composerImpl.updateRememberedValue(dataState)
                    }
                    // The menu data is read from the derived state's value on each run and handed,
                    // with the MenuSession in extra, to ContextMenus.menu.
                    val value = (dataState as State).value as MenuData
                    ContextMenus.menu(extra as MenuSession, value, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            9 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-1633490746)
                val function = target as Function1<*, *>
                val functionChanged = composerImpl.changed(function)
                val popupState = extra as PopupState
                // The non-short-circuit or evaluates both sides. changedInstance(popupState)
                // therefore runs even when the function already changed, and the number of
                // composer change checks stays the same on every pass.
                val anyChanged = functionChanged or composerImpl.changedInstance(popupState)
                var onClick = composerImpl.rememberedValue()
                if (anyChanged || onClick === empty) {
                    // The click action pairs the Function1 in target with the PopupState in extra
                    // and is rebuilt when either one changes.
                    onClick = PairCallback(17, function, popupState)
                    composerImpl.updateRememberedValue(onClick)
                }
                val action = onClick as () -> Unit
                composerImpl.end(false)
                // The text button uses the remembered action and the shared close-label content
                // lambda.
                Buttons.textButton(action, null, false, null, null, null, null, null, null, ButtonLambdas.closeLabel, composerImpl, 805306368, 510)
                return Unit
            }

            10 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 10 draws a tooltip in the TooltipScope from target. It has a caret of size
                // 16 by 8, a rounded shape with the medium radius, and the theme surface color;
                // its text is the String in extra.
                val spacing = TooltipDefaults.spacing
                val size = Sizes.dpSize(16f, 8f)
                val caret = CaretSize(size)
                val shape = Shapes.rounded(Radii.medium)
                val localColors = ColorLocals.LocalColors
                val composerImpl = composer as ComposerImpl
                // The same colors fallback as in kind 3: LocalColors first, then the factory with
                // a mode from LocalThemeMode, inspection mode or I2_2.D.
                var colors = composerImpl.consume(localColors) as AppColors?
                if (colors == null) {
                    val factory = composerImpl.consume(ColorLocals.LocalColorFactory) as ColorFactory
                    var mode = composerImpl.consume(ThemeLocals.LocalThemeMode) as ThemeMode?
                    if (mode == null) {
                        composerImpl.startReplaceGroup(1295570122)
                        val inspectionMode = composerImpl.consume(PlatformLocals.LocalInspectionMode) as Boolean
                        composerImpl.end(false)
                        mode = if (inspectionMode) {
                            ThemeMode.STANDARD
                        } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                            ThemeMode.LIGHTS_OUT
                        } else {
                            ThemeMode.STANDARD
                        }
                    }
                    colors = factory.colorsFor(mode, composerImpl)
                }
                val surface = colors.surface
                // The tooltip text lambda is remembered under a fixed key and wraps the String in
                // extra.
                val content = ComposableLambdas.remember(904853922, TextContent(extra as String, 13), composer)
                Tooltips.tooltip(target as TooltipScope, null, caret, 0.0f, shape, 0L, surface, 0.0f, 0.0f, content, composer, 805306368, 213)
                return Unit
            }

            11 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                // Kind 11 composes the ComposableLambda in target and then, for the
                // SelectionManager in extra, draws the start and end selection handles over it.
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    (target as ComposableLambda).invoke(composerImpl, 0)
                    val manager = extra as SelectionManager
                    // Handles are drawn only while the manager has focus, showHandles is true, and
                    // the current selection is non-null with start different from end. A collapsed
                    // selection takes the empty-group path further down.
                    if (manager.hasFocus() && manager.showHandles.value as Boolean) {
                        val selection = manager.currentSelection()
                        if (selection != null && selection.start != selection.end) {
                            composerImpl.startReplaceGroup(-1736225307)
                            // The selection is fetched again here. If it is null on this second
                            // read, only an empty group is opened, and no handles are drawn.
                            val current = manager.currentSelection()
                            if (current == null) {
                                composerImpl.startReplaceGroup(2011629175)
                            } else {
                                composerImpl.startReplaceGroup(2011629176)
                                composerImpl.startReplaceGroup(-1736222526)
                                // The list [true, false] makes the loop run twice, first for the
                                // start handle and then for the end handle. The remembered values
                                // in each pass are keyed on that flag and are read in the same
                                // fixed order on both passes.
                                val handles = Widgets.listOfItems(arrayOf(true, false))
                                val size = handles.size
                                for (index in 0 until size) {
                                    val isStartHandle = handles[index] as Boolean
                                    val observerKeyChanged = composerImpl.changedFlag(isStartHandle)
                                    var observer = composerImpl.rememberedValue()
                                    if (observerKeyChanged || observer === empty) {
                                        // Each handle gets a drag observer bound to the manager,
                                        // rebuilt only when the handle flag changes or the slot is
                                        // empty.
                                        observer = HandleDragObserver(isStartHandle, manager)
                                        composerImpl.updateRememberedValue(observer)
                                    }
                                    val dragObserver = observer as DragObserver
                                    val positionKeyChanged = composerImpl.changedFlag(isStartHandle)
                                    var position = composerImpl.rememberedValue()
                                    if (positionKeyChanged || position === empty) {
                                        // The position callback asks the manager with index 0 for
                                        // the start handle and index 1 for the end handle.
                                        position = if (isStartHandle) HandleCallback(manager, 0) else HandleCallback(manager, 1)
                                        composerImpl.updateRememberedValue(position)
                                    }
                                    val positionCallback = position as () -> Any?
                                    val direction = if (isStartHandle) current.start.direction else current.end.direction
                                    val lineHeight: Float
                                    // The line height at the handle's anchor offset comes from the
                                    // owning selectable's layout result. It falls back to 0 when
                                    // the selection is gone, no selectable owns the anchor, or the
                                    // layout result is null.
                                    if (isStartHandle) {
                                        val latest = manager.currentSelection()
                                        if (latest != null) {
                                            val anchor = latest.start
                                            val selectable = manager.selectableOf(anchor)
                                            val layoutResult = if (selectable != null) selectable.layoutResult.invoke() as LayoutResult? else null
                                            lineHeight = if (layoutResult != null) TextMath.lineHeight(layoutResult, anchor.offset) else 0.0f
                                        } else {
                                            lineHeight = 0.0f
                                        }
                                    } else {
                                        val latest = manager.currentSelection()
                                        if (latest != null) {
                                            val anchor = latest.end
                                            val selectable = manager.selectableOf(anchor)
                                            val layoutResult = if (selectable != null) selectable.layoutResult.invoke() as LayoutResult? else null
                                            lineHeight = if (layoutResult != null) TextMath.lineHeight(layoutResult, anchor.offset) else 0.0f
                                        } else {
                                            lineHeight = 0.0f
                                        }
                                    }
                                    val positionProvider = HandlePositionProvider(positionCallback)
                                    val modifierCompanion = Modifier
                                    val observerChanged = composerImpl.changedInstance(dragObserver)
                                    var handler = composerImpl.rememberedValue()
                                    // The pointer handler wraps the drag observer and is rebuilt
                                    // only when changedInstance reports a different observer.
                                    if (observerChanged || handler === empty) {
                                        handler = DragHandler(dragObserver, 0)
                                        composerImpl.updateRememberedValue(handler)
                                    }
                                    val modifier = PointerInputs.pointerInput(modifierCompanion, dragObserver, handler as PointerInputEventHandler)
                                    // Each handle receives its position provider, its start-or-end
                                    // flag, the anchor's direction, the selection's handlesCrossed
                                    // value, the line height and the pointer-input modifier.
                                    Handles.selectionHandle(positionProvider, isStartHandle, direction, current.handlesCrossed, 0L, lineHeight, modifier, composerImpl, 0, 16)
                                }
                                composerImpl.end(false)
                            }
                            // These two ends close the groups opened before the loop, and the
                            // branch returns early. The empty group below is therefore opened only
                            // when no handles are drawn.
                            composerImpl.end(false)
                            composerImpl.end(false)
                            return Unit
                        }
                    }
                    // This empty group stands for the no-handles state and keeps it structurally
                    // distinct from the branch that draws handles.
                    composerImpl.startReplaceGroup(2013602667)
                    composerImpl.end(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            12 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Kind 12 emits a box over the padded modifier and composes the Function2 in
                    // extra inside it.
                    val modifier = androidx.compose.foundation.layout.c_2.j(Modifier, Dimens.contentPadding)
                    // The box aligns to End when target holds a non-null Function2 and stays
                    // centered horizontally when it is null. Target is only checked for null here;
                    // it is never invoked.
                    if ((target as Function2<*, *, *>?) != null) {
                        horizontal = Alignments.End
                    }
                    val aligned = BoxScopeImpl.INSTANCE.align(modifier, horizontal)
                    val measurePolicy = Boxes.measurePolicy(topStart, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = Kit.materialize(composerImpl, aligned)
                    val constructor = NodeUpdaters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.set(composerImpl, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                    ComposeRuntime.set(composerImpl, localMap, NodeUpdaters.SetLocals)
                    val setKeyHash = NodeUpdaters.SetKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composerImpl, materialized, NodeUpdaters.SetModifier)
                    (extra as Function2<Any?, Any?, Any?>).invoke(composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Body for kind 13: a centered row with chip minimum width and height and the
            // PaddingValues from `target`. The `extra` content runs in that row's scope.
            13 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    val modifierCompanion = Modifier
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        androidx.compose.foundation.layout.d_2.a(ChipSizes.minWidth, ChipSizes.minHeight, modifierCompanion),
                        target as PaddingValues,
                    )
                    val arrangement = Arrangements.Center
                    // The row centers its children horizontally with Arrangements.Center and
                    // vertically with CenterVertically.
                    val measurePolicy = Rows.measurePolicy(arrangement, centerVertically, composerImpl, 54)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = Kit.materialize(composerImpl, modifier)
                    val constructor = NodeUpdaters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.set(composerImpl, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                    ComposeRuntime.set(composerImpl, localMap, NodeUpdaters.SetLocals)
                    val setKeyHash = NodeUpdaters.SetKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composerImpl, materialized, NodeUpdaters.SetModifier)
                    val rowScope = RowScopeImpl.INSTANCE
                    (extra as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composerImpl, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            14 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = 1 and changed
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Kind 14 draws the IconImage in target with the String in extra as its
                    // description.
                    Icons.icon(target as IconImage, extra as String, null, 0L, composerImpl, 0, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            15 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = 1 and changed
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Kind 15 draws the String in target as text carrying semantics from a
                    // TextSemantics built on that text. The semantics object is remembered and
                    // rebuilt only when the text changes.
                    val modifierCompanion = Modifier
                    val text = target as String
                    val textChanged = composerImpl.changed(text)
                    var properties = composerImpl.rememberedValue()
                    if (textChanged || properties === empty) {
                        properties = TextSemantics(text, 10)
                        composerImpl.updateRememberedValue(properties)
                    }
                    TextViews.text(
                        text, Semantics.semantics(modifierCompanion, false, properties as (Any?) -> Unit), (extra as DatePickerColors).f, null, 0L, null, null,
                        null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 262136,
                    )
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Body for kind 16: invokes `target` with the SnackbarData in `extra`.
            16 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = 1 and changed
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    val data = extra as SnackbarData
                    (target as Function3<Any?, Any?, Any?, Any?>).invoke(data, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 17 emits a top-aligned row for the TimePickerModel in target. The row holds an
            // hour selector, a separator and a minute selector, all drawn with the TimeColors in
            // extra.
            17 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    val modifierCompanion = Modifier
                    val arrangement = Arrangements.Start
                    val measurePolicy = Rows.measurePolicy(arrangement, Alignments.Top, composerImpl, 0)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = Kit.materialize(composerImpl, modifierCompanion)
                    val constructor = NodeUpdaters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.set(composerImpl, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                    ComposeRuntime.set(composerImpl, localMap, NodeUpdaters.SetLocals)
                    val setKeyHash = NodeUpdaters.SetKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composerImpl, materialized, NodeUpdaters.SetModifier)
                    val width = TimePickerTokens.selectorWidth
                    val height = TimePickerTokens.selectorHeight
                    val hourModifier = androidx.compose.foundation.layout.d_2.m(width, height, modifierCompanion)
                    val hour = target as TimePickerModel
                    val is24Hour = hour.state.is24Hour()
                    val time = hour.state
                    // In 12-hour mode noon and midnight stay at 12.
                    if (is24Hour) {
                        // In 24-hour mode the hour is reduced modulo 24, so 7 stays 7. In 12-hour
                        // mode, hour 15 with isAfternoon true becomes 3, and hour 9 with
                        // isAfternoon false stays 9.
                        displayHour = time.hour() % 24
                    } else if (time.hour() % 12 != 0) {
                        displayHour = if (TimePickers.isAfternoon(hour)) time.hour() - 12 else time.hour()
                    }
                    val colors = extra as TimeColors
                    // The hour selector shows displayHour and is passed 0. The minute selector
                    // below shows time.minute() unchanged and is passed 1.
                    TimePickers.selector(hourModifier, displayHour, hour, 0, colors, composerImpl, 3078)
                    TimePickers.separator(
                        androidx.compose.foundation.layout.d_2.m(TimePickers.separatorWidth, TimePickerTokens.separatorHeight, modifierCompanion),
                        composerImpl,
                        6,
                    )
                    TimePickers.selector(androidx.compose.foundation.layout.d_2.m(width, height, modifierCompanion), time.minute(), hour, 1, colors, composerImpl, 3078)
                    // Closes the row node after the separator and both selectors have been
                    // emitted.
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = changed and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    val modifierCompanion = Modifier
                    var onSized = composerImpl.rememberedValue()
                    // The SizeCallback is remembered without any key. It is created on first
                    // composition only and keeps the MutableState from that pass, even if a later
                    // ContentLambda supplies a different one.
                    if (onSized === empty) {
                        onSized = SizeCallback(extra as MutableState, 14)
                        composerImpl.updateRememberedValue(onSized)
                    }
                    val modifier = androidx.compose.ui.layout.a_2.d(modifierCompanion, onSized as (Any?) -> Unit)
                    val measurePolicy = Boxes.measurePolicy(topStart, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap()
                    val materialized = Kit.materialize(composerImpl, modifier)
                    val constructor = NodeUpdaters.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposeRuntime.set(composerImpl, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                    ComposeRuntime.set(composerImpl, localMap, NodeUpdaters.SetLocals)
                    val setKeyHash = NodeUpdaters.SetKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                        NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                    }
                    ComposeRuntime.set(composerImpl, materialized, NodeUpdaters.SetModifier)
                    (target as ComposableLambda).invoke(composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            // Kind 19 is handled by semanticsBox, which runs its own change-bit check.
            19 -> return semanticsBox(composerArg, changedArg)

            20 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                val flags = (3 and changed) != 2
                val parametersChanged = 1 and changed
                val composerImpl = composer as ComposerImpl
                // Kind 20 invokes the ComposableLambda in target with the SheetScope in extra.
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    (target as ComposableLambda).invoke(extra as SheetScope, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                val composer = composerArg as Composer
                if ((3 and (changedArg as Number).toInt()) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Kind 21 calls the Function1 in target with the ItemModel in extra on every run.
                // Its result must be a Modifier and becomes the modifier of Boxes.box.
                Boxes.box((target as Function1<Any?, Any?>).invoke(extra as ItemModel) as Modifier, composer, 0)
                return Unit
            }

            // Kinds 22 through 27 each go to their own private helper, and each helper runs its
            // own change-bit check.
            22 -> return screenContent(composerArg, changedArg)
            23 -> return panelContent(composerArg, changedArg)
            24 -> return closeButtonContent(composerArg, changedArg)
            25 -> return iconButtonContent(composerArg, changedArg)
            26 -> return overlayContent(composerArg, changedArg)
            27 -> return labeledRowContent(composerArg, changedArg)

            else -> {
                // Every kind outside 0 to 27, negatives included, arrives here. It draws a row on
                // the Modifier in target with a dark background at 0.8 alpha in a shape rounded by
                // 8. The row holds a circular indicator of size 20 and the String from extra.
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2) {
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                val background = ColorValue.withAlpha(0.8f, Palette.dark)
                val shape = Shapes.rounded(8f)
                val modifier = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.b(target as Modifier, background, shape),
                    16f,
                )
                // The row spaces its children 12 apart and centers them vertically.
                val measurePolicy = Rows.measurePolicy(Arrangements.spacedBy(12f), centerVertically, composer, 54)
                val composerImpl = composer as ComposerImpl
                val hashCode = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap()
                val materialized = Kit.materialize(composer, modifier)
                val constructor = NodeUpdaters.Constructor
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeRuntime.set(composer, measurePolicy, NodeUpdaters.SetMeasurePolicy)
                ComposeRuntime.set(composer, localMap, NodeUpdaters.SetLocals)
                val setKeyHash = NodeUpdaters.SetKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != hashCode) {
                    NodeKeys.applyKeyHash(hashCode, composerImpl, hashCode, setKeyHash)
                }
                ComposeRuntime.set(composer, materialized, NodeUpdaters.SetModifier)
                // The indicator and the text both use the theme's primary color.
                val indicatorColor = Theme.colors(composer).primary
                ProgressIndicators.circular(
                    androidx.compose.foundation.layout.d_2.l(Modifier, 20f), indicatorColor, 3f, 0L, 0, 0.0f,
                    composer, 390, 56,
                )
                val textColor = Theme.colors(composer).primary
                val style = Theme.typography(composer).label
                val weight = FontWeights.Medium
                // The text uses the theme's label style with medium weight.
                TextViews.text(
                    extra as String, null, textColor, null, 0L, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                    composer, 1572864, 0, 131002,
                )
                // Closes the row node after the indicator and the text.
                composerImpl.end(true)
                return Unit
            }
        }
    }
}
