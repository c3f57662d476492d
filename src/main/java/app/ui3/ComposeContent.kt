/*
 * Packs many small composable bodies and one task launcher into a single two-argument function
 * object, where kind picks the body that runs and first, second and third carry the values that
 * body captured. Composable kinds read p1 as the Composer and p2 as change flags, skip when the
 * flags and composer allow it, and otherwise emit layout nodes in a fixed order: start a reusable
 * node, create or reuse it, set measure policy, locals, key hash and modifier, emit children, then
 * end the node. Click and change callbacks are kept in the composer's remembered slots and rebuilt
 * only when a captured input reports a change. Kind 9 is not composable: it cancels a previous
 * task and returns a newly launched save task.
 */
package app.ui3

import actions.ActionHandler
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import async.Launcher
import async.Task
import buttons.Buttons
import chatinput.InputState
import checks.Checks
import chips.ChipClick
import com.google.android.gms.internal.measurement.I2_2
import controls.Controls
import data.Repository
import editor.Chips
import editor.Editors
import editor.Ranges
import effects.EffectBlock
import glyphs.Glyph
import graphics.Tints
import handlers.Target
import header.HeaderContent
import input.FieldValue
import input.ListStyle
import input.Token
import java.util.Locale
import kotlin.jvm.internal.Ref
import lambdas.ComposableBlock
import lambdas.Composables
import layout.Arrangements
import layout.BoxPolicies
import layout.ColumnItemScope
import layout.ColumnPolicies
import layout.RowItemScope
import androidx.compose.foundation.layout.IntrinsicSize
import layout.Spacers
import links.LinkAction
import lists.ResultLists
import m3.ColorTokens
import m3.DateHeadlines
import m3.HeaderDefaults
import m3.PickerDefaults
import m3.PickerState
import m3.SlotScope
import m3.Spacing
import m3.Texts
import m3.TypeTokens
import media.Backdrop
import menuicons.MenuIcons
import modifiers.Modifiers
import motion.MotionState
import node.NodeOps
import palette.Palette
import palette.PaletteFactory
import palette.PaletteLocals
import pickericons.PickerIcons
import player.PlayerState
import preview.PreviewLocals
import androidx.compose.runtime.MutableState as MutableValue
import androidx.compose.runtime.State as ReadableValue
import runtime.ComposeRuntime as Updates
import scopes.TaskScope
import scrolling.Scrolls
import semantics.ClickRole
import sheets.SheetController
import sheets.SheetHosts
import sheets.SheetProviders
import sizing.SizeCallback
import strings.TextBlocks
import styling.Providers
import support.ComposeOutlines
import support.ScrollPosition
import tabs.TabRows
import tasks.SaveTask
import text.Align
import text.FontWeights
import theme.Ui
import themes.ThemeLocals
import themes.ThemeMode
import tokens.HeaderTokens
import units.Units

/** Composable content and callbacks, selected by [kind]. */
class ComposeContent(f: Any?, s: Any?, t: Any?, val kind: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * Captured value whose type depends on kind, for example the image List in kind 0, a Modifier
     * in kinds 1, 6 and 11, a PickerState in kinds 5 and 12 and the item List in kind 14.
     */
    val first = f
    /**
     * Second captured value, cast per kind, for example the video List in kind 0, the content
     * block in kind 1, the ScrollPosition in kind 6 and the dismiss callback in kind 14.
     */
    val second = s
    /**
     * Third captured value; in kind 0 it is the MutableState holding the selected ImageFeedTab,
     * which that branch both reads and writes during composition.
     */
    val third = t

    /**
     * Swaps the last two arguments, so content becomes second and state becomes third; kind 1 and
     * kind 0 read them in exactly those slots, and passing them in primary order would make the
     * casts throw.
     */
    constructor(first: Any?, state: MutableValue<*>, content: Function<*>, kind: Int) : this(
        first,
        content,
        state,
        kind
    )

    /**
     * Fixes kind at 14 and reorders to first = items, second = onDismiss, third = style, which is
     * the slot layout kind 14 casts from.
     */
    constructor(onDismiss: Function1<*, *>, items: List<*>, style: ListStyle) : this(
        items,
        onDismiss,
        style,
        14
    )

    /**
     * Every cast below relies on the constructor having received the types its kind expects; a
     * mismatch only surfaces here, as a ClassCastException when the function is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch except kind 9 ends by falling through to return Unit.
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                // When the low two bits of the change flags equal 2 and the composer reports
                // skipping, the group is skipped and the content emitted earlier is kept; the
                // early return stops anything else from being emitted into the group.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val modifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
                // Children stack from the top and are centered horizontally inside this column.
                val measurePolicy = ColumnPolicies.measurePolicy(
                    Arrangements.top,
                    Alignments.centerHorizontally,
                    composer,
                    48
                )
                // Emit the layout node and apply its policy, locals, key hash and modifier.
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val locals = composer.currentCompositionLocalMap
                val materialized = Modifiers.materialize(composer, modifier)
                val factory = NodeOps.constructor
                composer.startReusableNode()
                // createNode runs only while new content is being inserted; on recomposition
                // useNode picks up the node already recorded, and in both cases the setters below
                // then update that node.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                Updates.set(composer, locals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                // The key hash is written only on insertion or when it differs from what was
                // recorded, so an unchanged node gets no redundant update.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updates.set(composer, materialized, NodeOps.setModifier)

                val images = first as List<*>
                // Emptiness of each list is read once here and reused by both the header choice
                // and the list choice below, so both decisions see the same answer.
                val imagesEmpty = images.isEmpty()
                val videos = second as List<*>
                val videosEmpty = videos.isEmpty()
                // Wrapping the header logic in its own replace group lets the header change shape,
                // from tab row to single title or nothing, without disturbing the slots of the
                // divider and list that follow.
                composer.startReplaceGroup(62152946)
                val selectedTab = third as MutableValue<ImageFeedTab>
                // Three cases: both lists non-empty shows a tab row, exactly one non-empty shows a
                // fixed title for it, both empty shows no header at all; for example 4 images and
                // 2 videos gives the tab row, 4 images and 0 videos gives the title.
                if (!imagesEmpty || !videosEmpty) {
                    if (!imagesEmpty && !videosEmpty) {
                        composer.startReplaceGroup(1926876395)
                        ResultLists.header(null, null, composer, 0, 3)
                        // The tab row highlights the entry whose index matches the current
                        // selection, for example index 0 when the first ImageFeedTab entry is
                        // selected.
                        val selectedIndex = selectedTab.value.index
                        val tabs = ImageFeedTab.entries
                        val label = ImageFeedTabLabel.instance
                        composer.startReplaceGroup(5004770)
                        // No input is compared, so the TabSelectHandler is created on first
                        // composition and the same instance is handed to the tab row on every
                        // later pass.
                        var onSelect = composer.rememberedValue()
                        if (onSelect === Composer.Empty) {
                            onSelect = TabSelectHandler(selectedTab, 0)
                            composer.updateRememberedValue(onSelect)
                        }
                        composer.endReplaceGroup()
                        // Passes every ImageFeedTab entry, so the row shows one tab per enum
                        // entry, with ImageFeedTabLabel supplying each tab's text.
                        TabRows.tabRow(
                            selectedIndex,
                            tabs,
                            label,
                            onSelect as Function2<*, *, *>,
                            null,
                            null,
                            composer,
                            3072,
                            48
                        )
                        composer.endReplaceGroup()
                    } else {
                        // Separate group keys per branch keep the image-only and video-only titles
                        // in distinct slot groups, so switching between them replaces the content
                        // instead of mixing slots.
                        composer.startReplaceGroup(1927526031)
                        if (!imagesEmpty) {
                            composer.startReplaceGroup(1927637693)
                            ResultLists.header(null, Ui.string(composer, 2131820756), composer, 0, 1)
                            // Forcing Pages here makes the list switch below show the images even
                            // if Posts was selected earlier; with 3 images and 0 videos the state
                            // becomes Pages and pageList receives all 3.
                            selectedTab.value = ImageFeedTab.Pages
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1927829149)
                            ResultLists.header(null, Ui.string(composer, 2131820758), composer, 0, 1)
                            // Same rule for the other side: with only videos present the state
                            // becomes Posts so postList is the one shown.
                            selectedTab.value = ImageFeedTab.Posts
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                    }
                }
                composer.endReplaceGroup()
                // The divider is emitted after the header in every case, including when both lists
                // are empty.
                Modifiers.divider(composer, 0)

                // Only the list matching the selected tab is composed, and only when that list has
                // items; with both lists empty this emits nothing after the divider.
                when (selectedTab.value) {
                    ImageFeedTab.Pages -> {
                        composer.startReplaceGroup(1928182859)
                        if (!imagesEmpty) {
                            ResultLists.pageList(images, null, composer, 0)
                        }
                        composer.endReplaceGroup()
                    }
                    ImageFeedTab.Posts -> {
                        composer.startReplaceGroup(1928262157)
                        if (!videosEmpty) {
                            ResultLists.postList(videos, null, composer, 0)
                        }
                        composer.endReplaceGroup()
                    }
                }
                // Closes the column node opened above; every startReusableNode in this class is
                // paired with exactly one endNode.
                composer.endNode()
            }
            1 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // shouldExecute receives whether the low two bits differ from 2 and the lowest
                // bit, and decides whether this body runs or the group is skipped.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var onPlaced = composer.rememberedValue()
                    if (onPlaced === Composer.Empty) {
                        // The SizeCallback wraps the third value, the MutableState, and is created
                        // once and reused on later passes since nothing is compared.
                        onPlaced = SizeCallback(third as MutableValue<*>, 8)
                        composer.updateRememberedValue(onPlaced)
                    }
                    // The caller's modifier from first is combined with the remembered callback
                    // before being materialized for the box node.
                    val modifier = androidx.compose.ui.layout.a_2.d(
                        first as Modifier,
                        onPlaced as (Any?) -> Unit
                    )
                    // Box policy aligning children to the top start.
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updates.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updates.set(composer, materialized, NodeOps.setModifier)
                    val content = second as ComposableBlock
                    // The content block from second is composed inside the box node, which is why
                    // endNode only follows after it returns.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                composer.startReplaceGroup(-1746271574)
                val contextMenu = first as Function1<*, *>
                // Each changed call records its value in the composer's slots, so the results are
                // combined with or rather than short-circuit ||; skipping a call would leave a
                // slot unread and shift every slot after it.
                val menuChanged = composer.changed(contextMenu)
                val contentContext = second as PickerState
                val contextChanged = menuChanged or composer.changed(contentContext)
                val host = third as Target
                val invalid = contextChanged or composer.changed(host)
                var onClick = composer.rememberedValue()
                // The ActionHandler is rebuilt when the menu callback, picker state or target
                // changed, or on first composition; otherwise the remembered instance is reused.
                if (invalid || onClick === Composer.Empty) {
                    onClick = ActionHandler(contextMenu, contentContext, host, 4)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // An icon button showing MenuIcons.icon whose click runs the remembered
                // ActionHandler; the remaining optional arguments are passed as null or false.
                Buttons.iconButton(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    MenuIcons.icon,
                    composer,
                    805306368,
                    510
                )
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The same role object is given to the click modifier below for both click and
                // long click.
                val role = ClickRole(2)
                composer.startReplaceGroup(-1633490746)
                val context = first as Context
                // changedInstance compares the Context by identity rather than equality.
                val contextChanged = composer.changedInstance(context)
                val sourceUri = second as String
                val invalid = composer.changed(sourceUri) or contextChanged
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // Short click: a LinkAction built from the source string, mode 0 and the
                    // Context.
                    onClick = LinkAction(sourceUri, 0, context)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // This second group reuses the same key as the first but has its own slots, so
                // context and source are compared again here rather than reusing the earlier
                // result.
                composer.startReplaceGroup(-1633490746)
                val longClickInvalid = composer.changedInstance(context) or composer.changed(sourceUri)
                var onLongClick = composer.rememberedValue()
                if (longClickInvalid || onLongClick === Composer.Empty) {
                    // Long click uses the same inputs with mode 1, so the two handlers differ only
                    // in that argument.
                    onLongClick = LinkAction(sourceUri, 1, context)
                    composer.updateRememberedValue(onLongClick)
                }
                composer.endReplaceGroup()
                // Attaches both remembered handlers and the role to a fresh modifier that the
                // caption text then uses.
                val modifier = androidx.compose.foundation.a_2.h(
                    Modifier,
                    false,
                    role,
                    onClick as () -> Unit,
                    onLongClick as () -> Unit,
                    235
                )
                // The label is read from the Ref's element at composition time, so whatever string
                // it holds at that moment is shown.
                val label = (third as Ref.ObjectRef<*>).element as String
                val style = Ui.typography(composer).caption
                // Caption text tinted with onSurface at 30 percent alpha, so the label is shown
                // dimmed relative to normal surface text.
                Texts.text(
                    label,
                    modifier,
                    Tints.alpha(0.3f, Ui.colors(composer).onSurface),
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    Align(3),
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    style,
                    composer,
                    0,
                    0,
                    130040
                )
            }
            4 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Builds a column centered vertically and start-aligned, holding a content box
                // followed by a header box aligned to the end.
                if (composer.shouldExecute((3 and changed) != 2, changed and 1)) {
                    val arrangement = Arrangements.center
                    val measurePolicy =
                        ColumnPolicies.measurePolicy(arrangement, Alignments.start, composer, 6)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, Modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The four node setters are read once and reused for all three nodes emitted
                    // in this branch.
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updates.set(composer, measurePolicy, setMeasurePolicy)
                    val setLocals = NodeOps.setLocals
                    Updates.set(composer, locals, setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updates.set(composer, materialized, setModifier)

                    // First child of the column: a box whose modifier comes from
                    // ColumnItemScope.stretch with false.
                    val contentModifier = ColumnItemScope.stretch(Modifier, false)
                    val contentPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val contentKeyHash = composer.compositeKeyHashCode.hashCode()
                    val contentLocals = composer.currentCompositionLocalMap
                    val contentMaterialized = Modifiers.materialize(composer, contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, contentPolicy, setMeasurePolicy)
                    Updates.set(composer, contentLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != contentKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(contentKeyHash, composer, contentKeyHash, setKeyHash)
                    }
                    Updates.set(composer, contentMaterialized, setModifier)
                    (first as ComposableBlock).invoke(ColumnItemScope, composer, 6)
                    // Closes the content box so the header box is emitted as the next sibling in
                    // the column, not as a child of the content box.
                    composer.endNode()

                    // The header box is aligned to the end of the column and padded with
                    // HeaderDefaults.padding.
                    val headerModifier = androidx.compose.foundation.layout.c_2.j(
                        ColumnItemScope.align(Modifier, Alignments.end),
                        HeaderDefaults.padding
                    )
                    val headerPolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val headerKeyHash = composer.compositeKeyHashCode.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = Modifiers.materialize(composer, headerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, headerPolicy, setMeasurePolicy)
                    Updates.set(composer, headerLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != headerKeyHash) {
                        ComposeOutlines.setCompositeKeyHash(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    Updates.set(composer, headerMaterialized, setModifier)
                    // Header color and text style are resolved from theme tokens so the headline
                    // and title inherit them through Providers.
                    val color = ColorTokens.resolve(HeaderTokens.color, composer)
                    val textStyle = TypeTokens.resolve(HeaderTokens.textStyle, composer)
                    val title = third as ComposableBlock
                    val headline = second as Function2<*, *, *>
                    // The HeaderContent holding the headline and title is remembered under a fixed
                    // key, so the same lambda instance is reused across recompositions.
                    Providers.provide(
                        color,
                        textStyle,
                        Composables.remember(-1103927529, HeaderContent(4, headline, title), composer),
                        composer,
                        384
                    )
                    // The first endNode closes the header box and the second closes the outer
                    // column; reversing or dropping one would leave the node tree unbalanced.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val headlines = DateHeadlines
                    // Reads the picker's current selection and display mode each time this runs,
                    // so the headline follows the picker state.
                    val picker = first as PickerState
                    val selection = picker.selection()
                    val mode = picker.mode()
                    val modifier = androidx.compose.foundation.layout.c_2.j(
                        Modifier,
                        PickerDefaults.headlinePadding
                    )
                    // Headline color comes from the DatePickerColors in third, and the
                    // DatePickerFormatter in second formats the selection.
                    val color = (third as DatePickerColors).headlineContentColor
                    headlines.headline(
                        selection,
                        mode,
                        second as DatePickerFormatter,
                        modifier,
                        color,
                        composer,
                        199680
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            6 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((3 and changed) != 2, changed and 1)) {
                    // Vertical padding is Spacing.rowPadding, applied to the caller's modifier
                    // before the intrinsic height and scroll steps.
                    val verticalPadding = Spacing.rowPadding
                    // The ScrollPosition from second drives scrolling of this column, so the
                    // caller can read or restore the position.
                    val modifier = Scrolls.scroll(
                        androidx.compose.foundation.layout.c_2.p(
                            androidx.compose.foundation.layout.c_2.m(first as Modifier, 0.0f, verticalPadding, 1),
                            IntrinsicSize.Max
                        ),
                        second as ScrollPosition,
                        false,
                        14
                    )
                    val measurePolicy =
                        ColumnPolicies.measurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updates.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updates.set(composer, materialized, NodeOps.setModifier)
                    val content = third as ComposableBlock
                    // The content block from third runs in ColumnItemScope, so it can use column
                    // item modifiers.
                    content.invoke(ColumnItemScope, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            7 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The box takes its weight from RowItemScope.fillWeight, and a padding value
                    // is Spacing.sidePadding only where a slot exists: the first padding argument
                    // when first is non-null and the third when second is non-null, for example
                    // first set and second null gives sidePadding then 0.
                    val modifier = androidx.compose.foundation.layout.c_2.o(
                        RowItemScope.fillWeight(Modifier, true),
                        if ((first as Function2<*, *, *>?) != null) Spacing.sidePadding else 0f,
                        0.0f,
                        if ((second as Function2<*, *, *>?) != null) Spacing.sidePadding else 0f,
                        0.0f,
                        10
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updates.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updates.set(composer, materialized, NodeOps.setModifier)
                    val content = third as ComposableBlock
                    // Content from third is composed inside the padded, weighted box.
                    content.invoke(composer, 0)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val video = first as MotionState
                    // The MotionState from first is handed to an EffectBlock that decorates the
                    // box modifier, so the effect is tied to that state.
                    val modifier = Modifiers.decorate(Modifier, EffectBlock(13, video))
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = NodeOps.constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updates.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    Updates.set(composer, locals, NodeOps.setLocals)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        ComposeOutlines.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updates.set(composer, materialized, NodeOps.setModifier)
                    (second as ComposableBlock).invoke(third as SlotScope, composer, 6)
                    // The content from second was composed with the SlotScope from third as its
                    // receiver before this box node is closed.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                // Not composable: p1 is a Token and p2 is the task started by the previous call,
                // or null on the first call.
                val key = (p1 as Token).value
                // The previous task, when present, is cancelled before a new one starts, so at
                // most one save from this function is left running; with p2 null nothing is
                // cancelled.
                val previous = p2 as Task?
                previous?.cancel(null)
                val repository = first as Repository
                // The task runs in the repository's own scope, not in a composition scope.
                val scope = repository.scope as TaskScope
                val source = second as String
                val target = third as String
                // Returns the launched task so the caller can pass it back as p2 on the next call
                // and have it cancelled.
                return Launcher.launch(scope, null, null, SaveTask(repository, source, target, null), 3)
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val modifier = second as Modifier
                val content = third as Function3<*, *, *, *>
                // WrappedContent captures the modifier and content and is remembered under a fixed
                // key so the same block is reused.
                val block = Composables.remember(-1594352936, WrappedContent(20, modifier, content), composer)
                // The SheetController in first is provided to the wrapped content, which composes
                // inside that provision.
                SheetProviders.provide(first as SheetController, block, composer, 384)
            }
            11 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val content = third as ComposableBlock
                // Hosts a sheet using the modifier in first, the controller in second and the
                // content in third.
                SheetHosts.host(first as Modifier, second as SheetController, content, composer, 0, 0)
            }
            12 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                composer.startReplaceGroup(-1746271574)
                val picker = first as PickerState
                val pickerChanged = composer.changed(picker)
                val onSelect = second as Function1<*, *>
                val selectChanged = pickerChanged or composer.changed(onSelect)
                val onDismiss = third as () -> Unit
                // Compares the picker state, select callback and dismiss callback with
                // non-short-circuit or, so all three slots are read on every pass.
                val invalid = selectChanged or composer.changed(onDismiss)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    // ActionHandler takes picker, onDismiss, then onSelect, an order different
                    // from the one in which they are compared above.
                    onClick = ActionHandler(picker, onDismiss, onSelect, 18)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // Same icon button shape as kind 2, showing PickerIcons.icon and running the
                // remembered handler.
                Buttons.iconButton(
                    onClick as () -> Unit,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    PickerIcons.icon,
                    composer,
                    805306368,
                    510
                )
            }
            13 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val item = first as InputState
                val suggestions = item.suggestions
                val value = second as FieldValue
                // Suggestions are shown when Ranges.isEmpty reports the field's range empty, or
                // when the item is expanded even with a non-empty range.
                val showSuggestions = Ranges.isEmpty(value.range) || item.expanded
                val modifier = androidx.compose.foundation.layout.c_2.m(
                    androidx.compose.foundation.layout.c_2.o(
                        androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f),
                        0.0f,
                        12f,
                        0.0f,
                        0.0f,
                        13
                    ),
                    8f,
                    0.0f,
                    2
                )
                val enabled = item.enabled
                // The field receives the value, the suggestions list, the enabled flag and the
                // show flag, with the value-change callback from third.
                Editors.field(
                    value,
                    suggestions,
                    enabled,
                    showSuggestions,
                    third as Function1<*, *>,
                    modifier,
                    composer,
                    196680
                )
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Padding built for the chip row, which the clickable below then wraps.
                val modifier = androidx.compose.foundation.layout.c_2.o(Modifier, 0.0f, 0.0f, 8f, 0.0f, 11)
                composer.startReplaceGroup(5004770)
                val dismiss = second as Function1<*, *>
                val dismissChanged = composer.changed(dismiss)
                var onClick = composer.rememberedValue()
                // The ChipClick wraps the dismiss callback and is rebuilt only when that callback
                // changes.
                if (dismissChanged || onClick === Composer.Empty) {
                    onClick = ChipClick(dismiss, 22)
                    composer.updateRememberedValue(onClick)
                }
                composer.endReplaceGroup()
                // Makes the padded row clickable, running the remembered ChipClick on click.
                val clickable = androidx.compose.foundation.a_2.f(
                    modifier,
                    false,
                    null,
                    null,
                    onClick as () -> Unit,
                    15
                )
                // The item list from first and the ListStyle from third go to the chip row with
                // the clickable modifier.
                Chips.row(first as List<*>, third as ListStyle, 52, clickable, composer, 384, 0)
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val backdrop = Backdrop.OnMedia
                // The enabled flag is read from the player's state during composition, so a change
                // to it recomposes this toggle.
                val enabled = (second as PlayerState).enabledState.value as Boolean
                composer.startReplaceGroup(5004770)
                val onToggle = third as Function1<*, *>
                val toggleChanged = composer.changed(onToggle)
                var onChange = composer.rememberedValue()
                // ToggleHandler wraps the caller's toggle callback and is rebuilt only when that
                // callback changes.
                if (toggleChanged || onChange === Composer.Empty) {
                    onChange = ToggleHandler(onToggle, 9)
                    composer.updateRememberedValue(onChange)
                }
                composer.endReplaceGroup()
                // Toggle showing the Glyph from first, with the remembered handler as its change
                // listener.
                Controls.toggle(first as Glyph, enabled, null, onChange as (Any?) -> Unit, composer, 6)
            }
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The group always opens and closes, so the slot structure stays the same whether
                // or not a label is shown.
                composer.startReplaceGroup(-313671309)
                val actionLabel = first as String?
                if (actionLabel != null) {
                    // Locale.ROOT makes the uppercasing ignore the device locale, so the result
                    // does not depend on locale-specific case rules.
                    val button = actionLabel.uppercase(Locale.ROOT)
                    // A palette provided through composition locals wins; only when none is
                    // provided is one built from the factory.
                    var palette = composer.consume(PaletteLocals.palette) as Palette?
                    if (palette == null) {
                        val factory = composer.consume(PaletteLocals.factory) as PaletteFactory
                        var mode = composer.consume(ThemeLocals.mode) as ThemeMode?
                        if (mode == null) {
                            composer.startReplaceGroup(1295570122)
                            val inspecting = composer.consume(PreviewLocals.inspectionMode) as Boolean
                            composer.endReplaceGroup()
                            mode = if (inspecting) {
                                ThemeMode.STANDARD
                            } else if (I2_2.D(composer, 1295571704, composer, false)) {
                                ThemeMode.LIGHTS_OUT
                            } else {
                                ThemeMode.STANDARD
                            }
                        }
                        // The factory builds the palette for the chosen mode, and only its label
                        // color is used.
                        palette = factory.create(mode, composer)
                    }
                    val color = palette.labelColor
                    // The label is drawn at 12 sp with medium weight in the palette's label color.
                    val fontSize = Units.sp(12)
                    Texts.text(
                        button,
                        null,
                        color,
                        null,
                        fontSize,
                        null,
                        null,
                        FontWeights.medium,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        24576,
                        0,
                        261994
                    )
                }
                // Closes the label group before the spacer, so the spacer and animated content sit
                // outside it.
                composer.endReplaceGroup()
                if (!(1.0f > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero")
                }
                // A spacer with weight 1 fills the remaining space, pushing the following content
                // toward the far end.
                val element = LayoutWeightElement(true, 1.0f.coerceAtMost(Float.MAX_VALUE))
                Spacers.spacer(composer, element)
                val visible: ReadableValue<*> = third as MutableValue<*>
                // Reading the state's value here makes this body recompose when the visibility
                // changes.
                val value = visible.value as Boolean
                val onClick = second as () -> Unit
                // The current visibility and a remembered VisibleContent holding onClick and the
                // visibility state are passed on; the content block is reused across passes under
                // a fixed key.
                androidx.compose.animation.a_2.a(
                    value,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Composables.remember(-903933388, VisibleContent(4, onClick, visible), composer),
                    composer,
                    1572864,
                    62
                )
            }
            else -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // Default branch for every other kind: formats text from the resource string in
                // first and the label in second.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // copyOf gives the formatter its own array, so it cannot change the caller's
                    // arguments held in third.
                    val args = (third as Array<Any?>).copyOf()
                    val res = first as String
                    val label = second as String
                    TextBlocks.formatted(res, label, composer, args)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Composable kinds return Unit; only kind 9 returns a value, from inside its branch.
        return Unit
    }
}
