/*
 * Renders one lazy-list item as a column node. It first remembers a false-initialised flag and a
 * layout callback holding that flag, then opens the node with its measure policy, locals, key hash
 * and modifier. Next it shows either the item's attachment or its message body, followed by the
 * item row, details content, panel, editor content, optional suggestion chips, a footer-content
 * flag set by a coroutine, an optional footer and ItemEffect. The flag held by the layout callback
 * is read after the body and passed to ItemRow. Conditional sections at the end sit in groups that
 * are opened and closed whether or not they show.
 */
package app.ui6

import androidx.compose.foundation.lazy.LazyItemScope
import actions.Action
import alignment.Alignments
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import arrangement.Arrangements
import arrangement.ColumnPolicies
import bubbles.Bubbles
import com.google.android.gms.internal.measurement.N1_2
import composables.ComposableLambdas
import composehelpers.GroupHelpers
import content.DetailsContent
import lambdas.StateLambda
import layouthelpers.LayoutHelpers
import message.ItemState
import message.Suggestion
import message.SuggestionKind
import nodes.NodeSetters
import panels.Panels
import parsing.ContentKit
import player.SelectionCallback
import rows.ItemRows
import runtime.MutableValue
import runtime.ValueHolder as ReadableValue
import runtime.RuntimeCalls
import runtime.getValue
import runtime.SlotComposer
import runtime.currentLocals
import runtime.endGroup
import runtime.isSkipping
import runtime.nextSlot
import runtime.startGroup
import runtime.updateSlot
import screens.PlayerScreens
import style.ThemeConfig
import suggestions.SuggestionViews

/**
 * withPadding does more than add padding. It also gates the editor content, the suggestion chips
 * and the delayed footer content, and it is passed as a flag to MessageBody, ItemRow, the panel
 * and the details content.
 */
class LazyItemContent(
    val withPadding: Boolean,
    val paddingTop: Float,
    val itemState: ItemState,
    val selected: Boolean,
    val onClick: Function1<*, *>,
    val theme: ThemeConfig,
    val isLoading: Boolean,
    val onSecondaryAction: Function2<*, *, *>,
    val onTertiaryAction: Function2<*, *, *>,
    val showBadge: Boolean,
    val label: String,
    val allowExtra: Boolean,
    val showSuggestions: Boolean,
    val suggestionSource: Set<Suggestion>,
    val autoHide: Boolean,
    val showFooter: Boolean
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        // Skips only when bit 16 is set, bit 1 is clear and the composer is skipping; changed = 16
        // can skip, while 17 always recomposes.
        if ((changed and 17) == 16 && (composer as SlotComposer).isSkipping()) {
            (composer as SlotComposer).skipToGroupEnd()
        } else {
            val modifier = if (withPadding) {
                androidx.compose.foundation.layout.d_2.o(Modifier.Companion, 0.0f, paddingTop, 0.0f, 0.0f, 13)
            } else {
                Modifier.Companion
            }
            val atEnd = composer as SlotComposer
            atEnd.startGroup(1849434622)
            val visibleState = atEnd.nextSlot()
            val initialValue = Composer.Empty
            // This value is remembered with no keys, so the flag is created as false once and the
            // same MutableValue is returned on every later pass.
            val state = if (visibleState === initialValue) {
                RuntimeCalls.mutableValueOf(false).also { atEnd.updateSlot(it) }
            } else {
                visibleState
            }
            val visibleState2 = state as MutableValue
            atEnd.endGroup(false)

            val itemModifier = androidx.compose.foundation.layout.d_2.d(modifier, 1.0f)

            atEnd.startGroup(5004770)
            val rememberedCallback = atEnd.nextSlot()
            // The layout callback is also remembered without keys. It captures that same
            // MutableValue, so it never needs rebuilding.
            val layoutCallback = if (rememberedCallback === initialValue) {
                StateLambda(visibleState2, 23).also { atEnd.updateSlot(it) }
            } else {
                rememberedCallback
            }
            atEnd.endGroup(false)

            val measuredModifier =
                androidx.compose.ui.layout.b_2.c(itemModifier, 0.0f, layoutCallback as Function1<*, *>, 5)

            val arrangement = Arrangements.vertical
            val centerVerticallyRes = Alignments.columnAlignment
            val centerVertically = ColumnPolicies.measurePolicy(arrangement, centerVerticallyRes, atEnd, 0)
            // The key hash is rewritten on the node only when inserting or when it differs from
            // the value in the next slot. A reused node whose stored hash matches is left as it
            // is.
            val long = java.lang.Long.hashCode(atEnd.compoundKeyHash)
            val locals = atEnd.currentLocals()
            val animatedVisibilityScopeImpl = LayoutHelpers.materialize(atEnd, measuredModifier)
            val factory = NodeSetters.nodeFactory

            // A new node is created from the factory while inserting; otherwise the current node
            // is reused.
            atEnd.startNode()
            if (atEnd.inserting) {
                atEnd.createNode(factory)
            } else {
                atEnd.useNode()
            }
            RuntimeCalls.setNodeProperty(atEnd, centerVertically, NodeSetters.measurePolicySetter)
            RuntimeCalls.setNodeProperty(atEnd, locals, NodeSetters.localsSetter)
            val keyHashSetter = NodeSetters.keyHashSetter
            if (atEnd.inserting || atEnd.nextSlot() != long) {
                GroupHelpers.applyKeyHash(long, atEnd, long, keyHashSetter)
            }
            RuntimeCalls.setNodeProperty(atEnd, animatedVisibilityScopeImpl, NodeSetters.modifierSetter)
            val itemStateSnapshot = itemState
            val `object` = itemStateSnapshot.attachment
            val onClickAction = onClick
            val themeSnapshot = theme
            val isWithPadding = withPadding
            val astVisibility: ReadableValue
            // An attachment takes priority over the body text. The two branches use different
            // group keys, so their remembered slots are kept apart.
            if (`object` != null) {
                atEnd.startGroup(1476106683)
                atEnd.startGroup(-1633490746)
                val z = atEnd.changed(onClickAction) or atEnd.changedInstance(itemStateSnapshot)
                var nextSlot = atEnd.nextSlot()
                if (z || nextSlot === initialValue) {
                    // Rebuilt when the click callback or the item instance changes.
                    nextSlot = ItemAction(onClickAction, itemStateSnapshot, 0)
                    atEnd.updateSlot(nextSlot)
                }
                val attachmentAction = nextSlot as Action
                atEnd.endGroup(false)
                ContentKit.Attachment(itemState.attachment, attachmentAction, null, atEnd, 0)
                atEnd.endGroup(false)
                // Both branches point astVisibility at the same remembered flag, so the value read
                // below does not depend on which branch ran.
                astVisibility = visibleState2
            } else {
                atEnd.startGroup(1476312275)
                val body = itemStateSnapshot.body
                val color = body.text
                atEnd.startGroup(5004770)
                val valz = atEnd.changedInstance(itemStateSnapshot)
                var snapshot = atEnd.nextSlot()
                if (valz || snapshot === initialValue) {
                    // Keyed only on the item instance. The same kind of ItemCallback is built
                    // again in a separate group below for ItemRow, so the body branch holds two
                    // instances.
                    snapshot = ItemCallback(itemStateSnapshot, 0)
                    atEnd.updateSlot(snapshot)
                }
                val bodyContent = snapshot as Action
                atEnd.endGroup(false)

                val componentState = body.parts
                val bodyFlag = body.complete
                astVisibility = visibleState2

                Bubbles.MessageBody(themeSnapshot, color, bodyFlag, componentState, bodyContent, onClickAction, isWithPadding, null, atEnd, 0)
                atEnd.endGroup(false)
            }
            val z2 = astVisibility.getValue() as Boolean

            atEnd.startGroup(5004770)
            val valz = atEnd.changedInstance(itemStateSnapshot)
            var snapshot = atEnd.nextSlot()
            if (valz || snapshot === initialValue) {
                snapshot = ItemCallback(itemStateSnapshot, 0)
                atEnd.updateSlot(snapshot)
            }
            val composable = snapshot as Action
            atEnd.endGroup(false)
            ItemRows.ItemRow(
                themeSnapshot,
                itemStateSnapshot,
                composable,
                isLoading,
                isWithPadding,
                paddingTop,
                itemStateSnapshot.status,
                selected,
                onClickAction,
                onSecondaryAction,
                onTertiaryAction,
                showBadge,
                z2,
                atEnd,
                6,
                0
            )

            val hasContent = itemState.details != null || itemState.notes != null
            // Details count as present when either details or notes is non-null.
            N1_2.d(hasContent, null, null, null, null, ComposableLambdas.remember(-1128437587, DetailsContent(2, itemStateSnapshot, onClickAction, isWithPadding), atEnd), atEnd, 1572870, 30)

            // The panel flag needs both allowExtra and the item's panelEnabled.
            val shouldShowSuggestions = allowExtra && itemState.panelEnabled
            Panels.ItemPanel(itemState, onClickAction, label, isWithPadding, shouldShowSuggestions, atEnd, 6)

            // A null selection or a null editor gives false, and withPadding must also be true.
            // The id-0 ComposeSwitchLambda repeats the selection and editor checks before
            // composing anything.
            val shouldShowPermission = (itemState.selection?.editor != null) && isWithPadding
            N1_2.d(shouldShowPermission, null, null, null, null, ComposableLambdas.remember(-956912682, ComposeSwitchLambda(0, itemStateSnapshot, onClickAction), atEnd), atEnd, 1572870, 30)

            // This group is entered even when the chips are hidden, so every pass opens the same
            // groups here.
            atEnd.startGroup(-1614848533)
            if (showSuggestions && isWithPadding) {
                // Only suggestions of kind QUERY are kept; an empty result still reaches
                // SuggestionChips as an empty set.
                val queryKeys = suggestionSource.filter { it.kind == SuggestionKind.QUERY }.toSet()

                atEnd.startGroup(5004770)
                val valkey5 = atEnd.changed(onClickAction)
                var snapshot4 = atEnd.nextSlot()
                if (valkey5 || snapshot4 === initialValue) {
                    // The chip handler is rebuilt only when the click callback changes.
                    snapshot4 = SelectionCallback(onClickAction, 4)
                    atEnd.updateSlot(snapshot4)
                }
                val selectionHandler = snapshot4 as Function1<*, *>
                atEnd.endGroup(false)

                SuggestionViews.SuggestionChips(384, atEnd, androidx.compose.foundation.layout.c_2.o(Modifier.Companion, 0.0f, 16f, 0.0f, 0.0f, 13), queryKeys, selectionHandler)
            }

            atEnd.endGroup(false)
            atEnd.startGroup(-1614833533)
            if (autoHide && isWithPadding) {
                atEnd.startGroup(1849434622)
                val dVisibleState = atEnd
                var dVisibleStateValue = atEnd.nextSlot()
                // The footer flag starts false and is remembered without keys.
                if (dVisibleStateValue === initialValue) {
                    dVisibleStateValue = RuntimeCalls.mutableValueOf(false)
                    atEnd.updateSlot(dVisibleStateValue)
                }
                val finalVisibleState = dVisibleStateValue as MutableValue
                var delayedVisibilityLifecycle: Any? = GroupHelpers.endAndReadSlot(5004770, dVisibleState, false)
                if (delayedVisibilityLifecycle === initialValue) {
                    // The coroutine is created once and keeps referring to that flag. launchEffect
                    // is given the constant key Unit.
                    delayedVisibilityLifecycle = DelayedVisibilityCoroutine(finalVisibleState, null)
                    dVisibleState.updateSlot(delayedVisibilityLifecycle)
                }
                val lifecycleCoroutine = delayedVisibilityLifecycle as Function2<*, *, *>
                dVisibleState.endGroup(false)
                RuntimeCalls.launchEffect(dVisibleState, Unit, lifecycleCoroutine)
                val isVisible = finalVisibleState.getValue() as Boolean
                // The flag passed here stays false until the coroutine sets it to true, 100 ms
                // after it starts.
                N1_2.d(isVisible, null, null, null, null, FooterLambdas.content, dVisibleState, 1572870, 30)
            }
            atEnd.endGroup(false)

            atEnd.startGroup(-1614818201)
            if (showFooter) {
                LayoutHelpers.Footer(atEnd, 0)
            }
            atEnd.endGroup(false)
            atEnd.endGroup(true)
            val componentState = itemState.selection
            // A missing selection gives index 0.
            PlayerScreens.ItemEffect(
                componentState?.index ?: 0,
                0,
                atEnd,
                selected
            )
        }
        return Unit
    }
}
