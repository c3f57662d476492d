/*
 * Packs five composable bodies into one three-argument function object: each secondary constructor
 * fixes a kind number and stores its arguments in the generic subject, payload, action and flag
 * slots, and invoke casts those slots back and runs the matching body. Kind 0 returns a clickable
 * Modifier, while kinds 1 to 4 emit UI and return Unit. Kinds 1, 2 and 3 keep their handlers in
 * the composer's remembered slots and rebuild them only when an input changed, and kinds 2 and 4
 * can skip their whole body when the changed bits allow it.
 */
package app.chat.ui

import actions.BoundAction
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import borders.BorderModifiers
import callbacks.BoundCallback
import com.google.android.gms.internal.measurement.N1_2
import conversation.ChatMessage
import handlers.SelectAction
import icons.AppIcons
import kotlinx.coroutines.CoroutineScope
import messages.MessageActions
import modifiers.ModifierExtras
import options.DefaultOption
import options.NamedOption
import panel.PanelState
import scroll.ListScrollState
import state.OptionList
import state.SessionModel
import style.SurfaceEffect
import support.ComposeOutlines
import theme.ThemeAccess
import views.ChatViews
import widgets.IconViews

/**
 * Only the secondary constructors can build an instance, so kind is always 0 to 4; what subject,
 * payload and action hold depends entirely on kind, and a mismatched cast in invoke throws
 * ClassCastException.
 */
class ComposeLambda private constructor(
    val kind: Int,
    val subject: Any?,
    val payload: Any?,
    val action: Any?,
    val flag: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    constructor(state: PanelState, onChange: (Any?) -> Any?, session: SessionModel, flag: Boolean) :
        this(3, state, onChange, session, flag)

    /**
     * The order is swapped: onSelect goes into payload and onDismiss into action, which is how
     * kind 2 reads them back.
     */
    constructor(options: OptionList, flag: Boolean, onDismiss: () -> Any?, onSelect: (Any?) -> Any?) :
        this(2, options, onSelect, onDismiss, flag)

    constructor(effect: SurfaceEffect, flag: Boolean, listState: ListScrollState, scope: CoroutineScope) :
        this(1, effect, listState, scope, flag)

    /**
     * The modifier lands in payload and onClick in action, the reverse of the parameter order.
     */
    constructor(message: ChatMessage, onClick: () -> Any?, modifier: Modifier, flag: Boolean) :
        this(4, message, modifier, onClick, flag)

    /**
     * Label, role and onClick fill subject, payload and action, and enabled becomes flag.
     */
    constructor(enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Any?) :
        this(0, onClickLabel, role, onClick, enabled)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                composer.startReplaceGroup(-756081143)
                val indication = composer.consume(LocalIndication)
                val interactionSource: MutableInteractionSource?
                if (indication is IndicationNodeFactory) {
                    composer.startReplaceGroup(-1604682242)
                    composer.endReplaceGroup()
                    interactionSource = null
                } else {
                    composer.startReplaceGroup(-1604549624)
                    // While the slot is still empty the source comes from
                    // ComposeOutlines.newInteractionSource; after that the stored instance is
                    // reused across recompositions.
                    val remembered = composer.rememberedValue()
                    interactionSource = (
                        if (remembered === Composer.Empty) ComposeOutlines.newInteractionSource(composer) else remembered
                        ) as MutableInteractionSource
                    composer.endReplaceGroup()
                }
                // flag is the enabled state, and this Modifier is the value kind 0 returns.
                val result = Modifier.clickable(
                    interactionSource,
                    indication,
                    flag,
                    subject as String?,
                    payload as Role?,
                    action as () -> Unit,
                )
                composer.endReplaceGroup()
                return result
            }
            1 -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                val icon = AppIcons.actionIcon
                val tint = ThemeAccess.colors(composer).contentColor
                val label = ThemeAccess.string(composer, 2131820970)
                // The same 12.dp inset is applied inside the 48.dp size below, leaving the icon 48
                // - 2 × 12 = 24.dp.
                val inset = 12.dp
                val base = Modifier.padding(end = inset, bottom = 8.dp)
                val shape = CircleShape
                // The base modifier and circle go through N1_2.s, then the surface effect from
                // subject, a 0.4-alpha container background in the same circle, and last a 1.dp
                // outline.
                val styled = BorderModifiers.outline(
                    ModifierExtras.applyEffect(N1_2.s(base, shape), subject as SurfaceEffect, null, composer, 2)
                        .background(ThemeAccess.colors(composer).containerColor.copy(alpha = 0.4f), shape),
                    1.dp,
                    ThemeAccess.colors(composer).outlineColor,
                    shape,
                )
                val role = Role.Button
                composer.startReplaceGroup(-1746271574)
                val visible = flag
                val listState = payload as ListScrollState
                val scope = action as CoroutineScope
                // Using or rather than || runs all three checks every time, so each one reads its
                // slot; the scope is compared by identity.
                val invalid = composer.changed(visible) or composer.changed(listState) or composer.changedInstance(scope)
                var remembered = composer.rememberedValue()
                // Rebuild the cached click handler when one of its inputs changed
                if (invalid || remembered === Composer.Empty) {
                    remembered = BoundAction(4, listState, scope, visible)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as () -> Unit
                composer.endReplaceGroup()
                // clickable comes before size and padding, so the whole 48.dp circle takes clicks
                // while only the drawn icon is inset.
                IconViews.icon(
                    icon,
                    label,
                    styled.clickable(role = role, onClick = onClick).size(48.dp).padding(inset),
                    tint,
                    false,
                    composer,
                    0,
                    16,
                )
                return Unit
            }
            2 -> {
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The body is skipped only when the masked bits equal 16 and the composer may
                // skip: changed = 16 gives 16 and can skip, changed = 17 gives 17 and recomposes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in (subject as OptionList).items) {
                        // With flag set, restricted options are left out; with it clear every
                        // option is shown, and an empty list renders no rows.
                        if (flag && item.isRestricted()) {
                            continue
                        }
                        composer.startReplaceGroup(371305770)
                        val label: String
                        if (item is DefaultOption) {
                            label = ComposeOutlines.groupedString(composer, 342564615, 2131820892, composer, false)
                        } else {
                            if (item !is NamedOption) {
                                // Any option that is neither a DefaultOption nor a NamedOption
                                // ends composition with the exception from unmatchedBranch.
                                throw ComposeOutlines.unmatchedBranch(342563677, composer, false)
                            }
                            composer.startReplaceGroup(2029677595)
                            // Three known keys map to fixed string resources; any other key falls
                            // back to the option's own label.
                            label = when (item.key) {
                                "extremely-crazy" ->
                                    ComposeOutlines.groupedString(composer, 342577597, 2131820893, composer, false)
                                "normal" ->
                                    ComposeOutlines.groupedString(composer, 342580160, 2131820894, composer, false)
                                "extremely-spicy-or-crazy" ->
                                    ComposeOutlines.groupedString(composer, 342574687, 2131820897, composer, false)
                                else -> {
                                    // The empty group gives the fallback path a key of its own,
                                    // like the resource-backed cases.
                                    composer.startReplaceGroup(342582805)
                                    composer.endReplaceGroup()
                                    item.label
                                }
                            }
                            composer.endReplaceGroup()
                        }
                        composer.endReplaceGroup()
                        composer.startReplaceGroup(-1746271574)
                        val onDismiss = action as () -> Any?
                        val onSelect = payload as (Any?) -> Any?
                        val invalid = composer.changed(onDismiss) or composer.changed(onSelect) or composer.changedInstance(item)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = SelectAction(onDismiss, onSelect, item, 22)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as () -> Any?
                        composer.endReplaceGroup()
                        // Each remaining option becomes one menu row, in list order.
                        ChatViews.menuItem(label, onClick, composer, 0)
                    }
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as Composer
                (changedArg as Number).toInt()
                composer.startReplaceGroup(-1633490746)
                val onChange = payload as (Any?) -> Any?
                val state = subject as PanelState
                // The wrapper is rebuilt only when onChange differs by equality or the state
                // object is replaced, so the panel otherwise gets the same callback.
                val invalid = composer.changed(onChange) or composer.changedInstance(state)
                var remembered = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = BoundCallback(23, onChange, state)
                    composer.updateRememberedValue(remembered)
                }
                val callback = remembered as (Any?) -> Any?
                composer.endReplaceGroup()
                val session = action as SessionModel
                ChatViews.panel(subject as PanelState, callback, session, flag, null, composer, 512)
                return Unit
            }
            else -> {
                // Handles kind 4, placing the message row inside the lazy list item scope.
                val itemScope = receiver as LazyItemScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // When the caller passed no scope state (bits under mask 6 zero), it is worked out
                // here: 4 if the composer sees a changed scope, else 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                // Example: changed = 16 with an unchanged scope becomes 18, and 18 & 0x13 = 18, so
                // the row may skip; a changed scope gives 20, which is not 18, so it recomposes.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Only bits 1 to 3 are passed on as MessageActions.item's changed argument,
                    // for example 18 & 0xe = 2.
                    val scopeChanged = changed and 0xe
                    val modifier = payload as Modifier
                    val enabled = flag
                    MessageActions.item(
                        itemScope,
                        subject as ChatMessage,
                        action as () -> Any?,
                        modifier,
                        enabled,
                        composer,
                        scopeChanged,
                        0,
                    )
                }
                return Unit
            }
        }
    }
}
