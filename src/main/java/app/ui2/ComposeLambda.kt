/*
 * Builds one three-argument function object that emits one of eighteen blocks of Compose UI
 * content, chosen by caseIndex, from a scope, a Composer and an integer flags value. The stored
 * payload, extra and handler references have no fixed type, and each case casts them to what it
 * needs, such as lists, MutableStates, callbacks, a Navigator or sheet states. invoke runs cases 0
 * to 11 inline, sends 12 to 16 to private helpers, and sends any other value to a final
 * action-menu branch, which itself builds a case-16 instance as item content. Most branches follow
 * one order: derive dirty bits from changedArg, possibly call Q() and return early, then for each
 * callback compare K() with the o3.n_2.b marker and rebuild the value through h0 when inputs
 * changed. Each W or X call is paired with a p(false) in the same path, and each a0() with a final
 * p(true).
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import kotlin.reflect.KFunction
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import actions.MessageAction
import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import app.ui.theme.SharedElementScope
import app.ui.theme.ThemeMode
import app.ui.theme.ThemeModeLocals
import app.util.UiUtils
import app.util2.AppHelpersKt
import b4.T0_2
import cards.MediaCards
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import common.ReactionComponents
import components.Controls
import controller.EditController
import dates.DateSelection
import design.AppBarStyle
import design.ButtonSizing
import design.ButtonStyle
import design.RowStyle
import form.FormRowState
import gallery.GallerySelection
import iconbuttons.IconButtons
import icons.AppIcon
import icons.AppIcons
import inputs.TextInputs
import app.fling.C0_2
import app.fling.Z1_2
import app.fling.b5
import k3.a
import media.MediaDetails
import media.MediaDraft
import media.MediaItem
import menu.MenuAnchor
import messages.MessageItems
import model.EditValue
import navigation.Navigator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import o3.s_2
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.X
import o3.a0
import o3.d
import o3.f
import o3.h
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import optionrows.OptionRows
import options.OptionKind
import palette.Palette
import palette.PaletteFactory
import palette.PaletteLocals
import pickers.ActionMenu
import pickers.EditPicker
import render.ChildRenderer
import rows.ActionRows
import screens.ScreenContent
import selection.SelectionSpec
import settings.FieldDefaults
import settings.SaveState
import share.SheetActions
import share.SheetContent
import share.SheetError
import share.SheetLoading
import share.ShareSheetState
import sharing.ShareComposables
import sheets.MessageContent
import sheets.MessageEntry
import sheets.OptionsSheet
import stackchild.StackChild
import stackscope.StackAnimationHost
import widgets.Indicators

/**
 * Composable content lambdas; [caseIndex] selects which content is emitted.
 */
class ComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 to 11 run inline, 12 to 16 go to private helpers, and
     * any other value, including negative ones, falls to the final else branch.
     */
    @JvmField
    val caseIndex: Int

    /**
     * extra, payload and handler are typed Any? because each case gives them a different meaning.
     * A constructor call must supply the objects the chosen case casts to, or invoke throws
     * ClassCastException on its first use of the field.
     */
    @JvmField
    val extra: Any?

    @JvmField
    val payload: Any?

    @JvmField
    val handler: Any?

    // The trailing flag only distinguishes this overload; it is not stored.
    constructor(caseIndex: Int, extra: Any?, payload: Any?, handler: Any?, marker: Boolean) {
        this.caseIndex = caseIndex
        this.extra = extra
        this.payload = payload
        this.handler = handler
    }

    /**
     * Fills the same four fields but takes payload first. The else branch of invoke uses this
     * overload to build its case-16 item content.
     */
    constructor(payload: Any?, extra: Any?, handler: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.extra = extra
        this.handler = handler
    }

    /**
     * The field order is the same as the four-argument overload. Only the types are narrowed:
     * handler to Function1 and extra to Function.
     */
    constructor(payload: Any?, handler: Function1<*, *>, extra: Function<*>, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.payload = payload
        this.handler = handler
        this.extra = extra
    }

    /**
     * Case 12 emits an app bar whose save action is enabled only while the SaveState in handler is
     * valid and not saving. Its title resource also depends on isSaving. The click lambda captures
     * the KFunction in payload and the Navigator in extra, and is rebuilt when either changes.
     */
    private fun appBarActions(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        // Example: flags 16 gives (16 and 0x11) == 16, so when z() returns true only Q() runs and
        // no bar is emitted. Flags 0 or 17 fail the test, and the bar is built.
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            (composer as s_2).Q()
        } else {
            val style = AppBarStyle.standard
            val overflow = w4.A_2.b
            val saveState: State<*> = handler as MutableState<*>
            val title: String
            // The title resource depends only on isSaving. The two branches differ only in the key
            // and resource passed to s.n_2.j.
            if ((saveState.value as SaveState).isSaving) {
                val composerImpl = composer as s_2
                title = s.n_2.j(composerImpl, 679893967, 2131820651, composerImpl, false)
            } else {
                val composerImpl = composer as s_2
                title = s.n_2.j(composerImpl, 680009969, 2131820649, composerImpl, false)
            }
            // Example: isValid true with isSaving false enables the action. isSaving true disables
            // it whatever isValid holds.
            val enabled = (saveState.value as SaveState).isValid && !(saveState.value as SaveState).isSaving
            val composerImpl = composer as s_2
            composerImpl.W(-1633490746)
            val onSave = payload as KFunction<*>
            val changed = composerImpl.f(onSave)
            val navigator = extra as Navigator
            // Kotlin's or does not short-circuit, so both f and h are called on every pass, even
            // when the first call already reports a change.
            val changedAll = changed or composerImpl.h(navigator)
            var onClick = auth.login.K()
            // The click lambda is rebuilt, with tag 21, when either input changed or when K()
            // returns the o3.n_2.b marker. Otherwise the value from K() is reused.
            if (changedAll || onClick === o3.n_2.b) {
                onClick = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(21, onSave, navigator)
                composerImpl.h0(onClick)
            }
            val onSaveClick = onClick as () -> Unit
            // Pairs with W(-1633490746) above and must run before Controls.appBar is called.
            composerImpl.p(false)
            Controls.appBar(null, title, style, null, null, null, null, overflow, enabled, null, onSaveClick, composerImpl, 12583296, 0, 633)
        }
        return Unit
    }

    /**
     * Case 13 shows EditPicker for the EditValue held in extra's MutableState. The change callback
     * wraps the EditController in payload with tag 26 and is rebuilt when h reports the controller
     * changed. The dismiss callback wraps handler's MutableState with tag 17 and has no change
     * check.
     */
    private fun editPickerContent(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            (composer as s_2).Q()
        } else {
            // The EditValue is read from the state on every call, outside any change test, so each
            // pass passes the current value to the picker.
            val value = (extra as MutableState<*>).value as EditValue
            val composerImpl = composer as s_2
            composerImpl.W(5004770)
            val controller = payload as EditController
            val changed = composerImpl.h(controller)
            var onChange = auth.login.K()
            val empty = o3.n_2.b
            if (changed || onChange === empty) {
                onChange = editing.b_2(26, controller)
                composerImpl.h0(onChange)
            }
            val onValueChange = onChange as Function1<Any?, Any?>
            // composeops.z_2.j receives the same key 5004770 used by W above. Its result takes the
            // place of K() for the second stored value, which is built only when it returns the
            // marker.
            var onDismiss = composeops.z_2.j(5004770, composerImpl, false)
            if (onDismiss === empty) {
                onDismiss = b_2(handler as MutableState<*>, 17)
                composerImpl.h0(onDismiss)
            }
            val onDismissRequest = onDismiss as Function1<Any?, Any?>
            composerImpl.p(false)
            EditPicker.picker(value, onValueChange, onDismissRequest, composerImpl, 392)
        }
        return Unit
    }

    /**
     * Case 14 emits one menu item. Its click lambda, built by a_2 with tag 3, captures the Context
     * in payload, the resolved label, the MenuAnchor in extra and the dismiss function in handler.
     */
    private fun dropdownMenuItems(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            (composer as s_2).Q()
        } else {
            // The label is resolved before the W call because it takes part in the change test
            // below.
            val label = UiUtils.string(composer, 2131820847)
            val itemText = menus.h_2.a
            val composerImpl = composer as s_2
            composerImpl.W(-1224400529)
            val context = payload as Context
            val changed = composerImpl.h(context) or composerImpl.f(label)
            val anchor = extra as MenuAnchor
            val changed2 = changed or composerImpl.h(anchor)
            val onDismiss = handler as () -> Unit
            // The four checks are combined without short-circuit. h tests the context and the
            // anchor, and f tests the label string and the dismiss function. A change in any of
            // them rebuilds the click lambda.
            val changedAll = changed2 or composerImpl.f(onDismiss)
            var onClick = auth.login.K()
            if (changedAll || onClick === o3.n_2.b) {
                onClick = a_2(context, label, anchor, onDismiss, 3)
                composerImpl.h0(onClick)
            }
            val onItemClick = onClick as () -> Unit
            composerImpl.p(false)
            k3.r_2.b(itemText, onItemClick, null, menus.h_2.b, null, false, null, null, null, composerImpl, 3078, 500)
        }
        return Unit
    }

    /**
     * Case 15 passes two item lists and the GallerySelection in handler's state to
     * ScreenContent.mediaLists. Each list comes from the MediaDraft in payload when that list is
     * non-null, else from the MediaDetails in extra, else an empty list. The draft therefore wins
     * list by list.
     */
    private fun bottomSheetLists(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val flags = (changedArg as Number).toInt()
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            (composer as s_2).Q()
        } else {
            val draftState: State<*> = payload as MutableState<*>
            val draft = draftState.value as MediaDraft?
            val fallback = emptyList<Any?>()
            val detailsState: State<*> = extra as MutableState<*>
            // Example: a draft with primaryItems set but secondaryItems null, plus non-null
            // details, takes primary from the draft and secondary from the details. When both
            // states hold null, both lists are empty.
            var primaryItems: List<*>? = draft?.primaryItems
            if (primaryItems == null) {
                val details = detailsState.value as MediaDetails?
                primaryItems = if (details != null) details.primaryItems else fallback
            }
            val draft2 = draftState.value as MediaDraft?
            var secondaryItems: List<*>? = draft2?.secondaryItems
            if (secondaryItems == null) {
                val details = detailsState.value as MediaDetails?
                secondaryItems = if (details != null) details.secondaryItems else fallback
            }
            ScreenContent.mediaLists(primaryItems, secondaryItems, null, (handler as MutableState<*>).value as GallerySelection, composer, 0)
        }
        return Unit
    }

    /**
     * Case 16 receives a click function as scope, not a layout scope. The function is folded into
     * the flags and captured, with tag 23, together with the MessageAction in extra and the Z1_2
     * in handler. The row is drawn with payload as its LazyItemScope. The else branch of invoke
     * creates these instances.
     */
    private fun actionItem(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val onClick = scope as () -> Unit
        val composer = composerArg as Composer
        var flags = (changedArg as Number).toInt()
        // When bits 2 and 4 are both clear, bit 4 is added if h reports the click function
        // changed, else bit 2. Example: flags 0 with a changed function becomes 4.
        if ((flags and 6) == 0) {
            flags = flags or (if ((composer as s_2).h(onClick)) 4 else 2)
        }
        // The mask 0x13 keeps bits 1, 2 and 16, and the test passes only when bits 2 and 16 are
        // set and bit 1 is clear. Example: flags 18 with z() true runs only Q().
        if ((flags and 0x13) == 18 && (composer as s_2).z()) {
            (composer as s_2).Q()
        } else {
            val composerImpl = composer as s_2
            composerImpl.W(-1746271574)
            val action = extra as MessageAction
            val changed = composerImpl.f(action)
            val sheetState = handler as Z1_2
            // (flags and 0xe) == 4 treats the click function as changed whenever bit 4 is set and
            // bits 2 and 8 are clear, even if f reports no change in the action or the sheet
            // state.
            val changedAll = ((flags and 0xe) == 4) or (changed or composerImpl.f(sheetState))
            var remembered = auth.login.K()
            if (changedAll || remembered === o3.n_2.b) {
                remembered = deferred.h_2(action, sheetState, onClick, 23)
                composerImpl.h0(remembered)
            }
            val onActionClick = remembered as () -> Unit
            composerImpl.p(false)
            ActionRows.actionRow(payload as LazyItemScope, extra as MessageAction, onActionClick, null, false, composerImpl, 0, 12)
        }
        return Unit
    }

    /**
     * Dispatches on caseIndex and hands scope, composerArg and changedArg to the chosen case
     * unchanged. changedArg must be a Number in the cases that read it. Each case returns Unit
     * right after emitting, so no branch falls through.
     */
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        // Every branch compares values from K() against this marker to decide whether a stored
        // value must be built for the first time.
        val empty = o3.n_2.b

        when (caseIndex) {
            // Case 0 places chips for the list in extra on the SharedElementScope in payload, then
            // trailing space. The click wrapper, built by l_2 with tag 0, wraps the Function1 in
            // handler. This case reads neither scope nor changedArg.
            0 -> {
                val composer = composerArg as Composer
                val modifier = d_2.d(Modifier.Companion, 1.0f)
                val composerImpl = composer as s_2
                composerImpl.W(5004770)
                val onSelect = handler as Function1<Any?, Any?>
                val changed = composerImpl.f(onSelect)
                var remembered = auth.login.K()
                // The wrapper is rebuilt only when f reports that handler changed, or on the first
                // pass when K() returns the marker.
                if (changed || remembered === empty) {
                    remembered = l_2(onSelect, 0)
                    composerImpl.h0(remembered)
                }
                val onItemClick = remembered as Function2<Any?, Any?, Any?>
                composerImpl.p(false)
                val items = extra as List<*>
                ScreenContent.chips(payload as SharedElementScope, items, modifier, onItemClick, composerImpl, 384)
                ReactionComponents.trailingSpace(composerImpl, 0)
                return Unit
            }

            // Case 1 draws one animated media card per lazy item. payload is the MediaItem, extra
            // the SelectionSpec and handler the selection callback. The click lambda from
            // gallery.i_2 captures both the callback and the item, so a change in either rebuilds
            // it.
            1 -> {
                val itemScope = scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                // dirty keeps flags as given when bit 2 or bit 4 is already set. Otherwise it adds
                // 4 if f reports itemScope changed, else 2. Example: flags 16 with an unchanged
                // scope becomes 18, which meets the test below.
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(itemScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as s_2
                composerImpl.W(-1633490746)
                val onSelect = handler as Function1<Any?, Any?>
                val changed = composerImpl.f(onSelect)
                val item = payload as MediaItem
                val changedAll = changed or composerImpl.h(item)
                var remembered = auth.login.K()
                if (changedAll || remembered === empty) {
                    remembered = gallery.i_2(onSelect, item, 0)
                    composerImpl.h0(remembered)
                }
                val onItemClick = remembered as () -> Unit
                composerImpl.p(false)
                // animateItem is a member of LazyItemScope, so the modifier has to be built inside
                // with(itemScope).
                val modifier = with(itemScope) { Modifier.Companion.animateItem() }
                val selectionSpec = extra as SelectionSpec
                MediaCards.mediaCard(payload as MediaItem, selectionSpec, onItemClick, modifier, composerImpl, 0)
                return Unit
            }

            // Case 2 passes to ra.a_2.q a content lambda built by chips.g_2 with tag 3. That
            // lambda captures the selected id Set in payload, the SelectionSpec in extra and the
            // toggle callback in handler. A change in any of the three, tested with h for the set
            // and f for the others, rebuilds it. The value 8 is used both in the modifier and in
            // the arrangement.
            2 -> {
                val composer = composerArg as Composer
                val companion = Modifier.Companion
                val spacing = 8f
                val modifier = d_2.d(c_2.o(companion, 0.0f, spacing, 0.0f, 0.0f, 13), 1.0f)
                val contentPadding = c_2.a(16f, 0.0f, 2)
                val arrangement = J2.o_2.h(spacing, A3.d_2.o)
                val composerImpl = composer as s_2
                composerImpl.W(-1746271574)
                val selectedIds = payload as Set<*>
                val changed = composerImpl.h(selectedIds)
                val selectionSpec = extra as SelectionSpec
                val changed2 = changed or composerImpl.f(selectionSpec)
                val onToggle = handler as Function1<Any?, Any?>
                val changedAll = changed2 or composerImpl.f(onToggle)
                var remembered = auth.login.K()
                if (changedAll || remembered === empty) {
                    remembered = chips.g_2(selectedIds, selectionSpec, onToggle, 3)
                    composerImpl.h0(remembered)
                }
                val listContent = remembered as Function1<Any?, Any?>
                composerImpl.p(false)
                ra.a_2.q(modifier, null, contentPadding, false, arrangement, null, null, false, null, listContent, composerImpl, 24966, 490)
                return Unit
            }

            // Case 3 emits one layout node under a StackAnimationHost, using payload as the node's
            // Modifier. The ChildRenderer in extra then renders the instance held by the
            // StackChild in handler. The renderer receives flags and 0xe, so only bits 2, 4 and 8
            // are forwarded.
            3 -> {
                val animationScope = scope as StackAnimationHost
                val composer = composerArg as Composer
                var flags = (changedArg as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composer as s_2).f(animationScope)) 4 else 2)
                }
                if ((flags and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val measurePolicy = J2.t_2.d(A3.d_2.b, false)
                val keyHash = o3.z_2.p(composer)
                val composerImpl = composer as s_2
                val localMap = composerImpl.l()
                // payload must be a Modifier, and it passes through ReactionComponents.materialize
                // before being set on the node.
                val modifier = ReactionComponents.materialize(composer, payload as Modifier)
                val nodeFactory = a4.j_2.b
                // Emit the box layout node with its measure policy, locals and modifier.
                composerImpl.a0()
                // S decides whether k(nodeFactory) or k0() runs. In both cases the z calls below
                // then set the measure policy, locals, key and modifier, in that order.
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                o3.z_2.z(composer, measurePolicy, a4.j_2.f)
                o3.z_2.z(composer, localMap, a4.j_2.e)
                val setKeyHash = a4.j_2.g
                // The key setter runs when S is true or when K() differs from keyHash. With S
                // false and an equal stored key, the call is skipped.
                if (composerImpl.S || auth.login.K() != keyHash) {
                    composeops.z_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o3.z_2.z(composer, modifier, a4.j_2.d)
                composerImpl.W(638209987)
                // handler must be a StackChild, and only its instance reaches the renderer.
                val child = (handler as StackChild).instance
                (extra as ChildRenderer).render(animationScope, child, composer, flags and 0xe)
                composerImpl.p(false)
                // p(false) closes W(638209987), and p(true) then pairs with a0(), so the two
                // closes must keep this order.
                composerImpl.p(true)
                return Unit
            }

            // Case 4 supplies the content of a coil3 SubcomposeAsyncImage. It reads the painter
            // state and invokes one optional slot: payload for Loading, extra for Success, handler
            // for Error. A null slot or the Empty state falls back to P7.r_2.f with the scope.
            4 -> {
                val imageScope = scope as SubcomposeAsyncImageScope
                val composer = composerArg as Composer
                var flags = (changedArg as Number).toInt()
                // The mask here is 0xe rather than 6, so when bit 8 is already set the f check on
                // the scope is also skipped.
                if ((flags and 0xe) == 0) {
                    flags = flags or (if ((composer as s_2).f(imageScope)) 4 else 2)
                }
                // 0x5b keeps bits 1, 2, 8, 16 and 64. The test passes only when bits 2 and 16 are
                // set and bits 1, 8 and 64 are clear.
                if ((flags and 0x5b) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                // The state is read through the scope cast to P7.B_2 and then cast to P7.j_2. The
                // checks below match it against AsyncImagePainter.State subtypes.
                val state = (imageScope as P7.B_2).b.M0.value as P7.j_2
                val showDefault: Boolean
                if (state is AsyncImagePainter.State.Loading) {
                    val composerImpl = composer as s_2
                    composerImpl.X(1739512213)
                    val loadingContent = payload as Function4<Any?, Any?, Any?, Any?, Any?>?
                    if (loadingContent != null) {
                        // The slot receives the scope's bits (flags and 0xe) with 0x40 added.
                        loadingContent.invoke(imageScope, state, composerImpl, (flags and 0xe) or 0x40)
                        showDefault = false
                    } else {
                        showDefault = true
                    }
                    composerImpl.p(false)
                } else if (state is AsyncImagePainter.State.Success) {
                    val composerImpl = composer as s_2
                    composerImpl.X(1739605461)
                    val successContent = extra as Function4<Any?, Any?, Any?, Any?, Any?>?
                    if (successContent != null) {
                        successContent.invoke(imageScope, state, composerImpl, (flags and 0xe) or 0x40)
                        showDefault = false
                    } else {
                        showDefault = true
                    }
                    composerImpl.p(false)
                } else if (state is AsyncImagePainter.State.Error) {
                    val composerImpl = composer as s_2
                    composerImpl.X(1739696601)
                    val errorContent = handler as Function4<Any?, Any?, Any?, Any?, Any?>?
                    if (errorContent != null) {
                        errorContent.invoke(imageScope, state, composerImpl, (flags and 0xe) or 0x40)
                        showDefault = false
                    } else {
                        showDefault = true
                    }
                    composerImpl.p(false)
                } else {
                    // A state that is none of Loading, Success, Error and Empty pairs its X call
                    // with p(false) and then throws NoWhenBranchMatchedException.
                    if (state !is AsyncImagePainter.State.Empty) {
                        val composerImpl = composer as s_2
                        composerImpl.X(-82435959)
                        composerImpl.p(false)
                        throw NoWhenBranchMatchedException()
                    }
                    val composerImpl = composer as s_2
                    composerImpl.X(1739782316)
                    composerImpl.p(false)
                    showDefault = true
                }
                // Example: Success with a null extra leaves showDefault true, so the fallback
                // runs. Loading with a non-null payload sets it false and skips the fallback.
                if (showDefault) {
                    P7.r_2.f(imageScope, null, null, null, null, null, 0.0f, null, false, composer, flags and 0xe)
                }
                return Unit
            }

            // Case 5 emits a column: a resource string passed to b5.d, then section space, then
            // one layout chosen by the ShareSheetState in handler. SheetLoading gives a progress
            // indicator, SheetError a second string, and SheetContent the ready content built with
            // continue and share callbacks. Any other state throws.
            5 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val companion = Modifier.Companion
                val modifier = d_2.o(d_2.d(companion, 1.0f), 0.0f, 200f, 0.0f, 0.0f, 13)
                val padding = 16f
                val paddedModifier = c_2.o(modifier, padding, 0.0f, padding, padding, 2)
                val alignment = A3.d_2.o
                val columnPolicy = J2.C_2.a(J2.o_2.c, alignment, composer, 48)
                val composerImpl = composer as s_2
                // keyHash is taken from composerImpl.T before the node is emitted. It is later
                // compared with K() after the policy and locals are set.
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = ReactionComponents.materialize(composer, paddedModifier)
                val nodeFactory = a4.j_2.b
                // Emit the column layout node with its measure policy, locals and modifier.
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                o3.z_2.z(composer, columnPolicy, a4.j_2.f)
                o3.z_2.z(composer, localMap, a4.j_2.e)
                val setKeyHash = a4.j_2.g
                if (composerImpl.S || auth.login.K() != keyHash) {
                    composeops.z_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o3.z_2.z(composer, materialized, a4.j_2.d)
                b5.d(UiUtils.string(composer, 2131820993), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, UiUtils.typography(composer).f, composer, 0, 0, 131070)
                ReactionComponents.sectionSpace(composer, 0)
                val sheetState = (handler as MutableState<*>).value as ShareSheetState
                if (sheetState is SheetLoading) {
                    composerImpl.W(293699192)
                    ReactionComponents.titleSpace(composer, 0)
                    Indicators.progress(0.0f, 0, 5, UiUtils.colors(composer).d, composer, null)
                    composerImpl.p(false)
                } else if (sheetState is SheetError) {
                    composerImpl.W(293871769)
                    ReactionComponents.titleSpace(composer, 0)
                    b5.d(UiUtils.string(composer, 2131820772), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, null, null, composer, 0, 0, 262142)
                    composerImpl.p(false)
                } else {
                    if (sheetState !is SheetContent) {
                        // A ShareSheetState other than the three handled types throws the value
                        // that s.n_2.d returns for key -1514547912.
                        throw s.n_2.d(-1514547912, composerImpl, false)
                    }
                    composerImpl.W(-1514534596)
                    composerImpl.W(5004770)
                    val actions = extra as SheetActions
                    // Both method references depend only on the SheetActions in extra. Each one is
                    // rebuilt when h reports it changed, with its own W/p pair.
                    val changed = composerImpl.h(actions)
                    var continueValue = auth.login.K()
                    if (changed || continueValue === empty) {
                        // references.c_2 builds a reference to onContinueClick on the SheetActions
                        // object. The string arguments give that no-argument method's name and JVM
                        // signature, and the last argument, 6, differs from the share reference's
                        // 7.
                        continueValue = references.c_2(0, actions, SheetActions::class.java, "onContinueClick", "onContinueClick()V", 0, 6)
                        composerImpl.h0(continueValue)
                    }
                    val continueReference = continueValue as KFunction<*>
                    composerImpl.p(false)
                    val onContinueClick = continueReference as () -> Unit
                    composerImpl.W(5004770)
                    val changed2 = composerImpl.h(actions)
                    var shareValue = auth.login.K()
                    if (changed2 || shareValue === empty) {
                        shareValue = references.c_2(0, actions, SheetActions::class.java, "onShareClick", "onShareClick()V", 0, 7)
                        composerImpl.h0(shareValue)
                    }
                    val shareReference = shareValue as KFunction<*>
                    composerImpl.p(false)
                    val onShareClick = shareReference as () -> Unit
                    val cardModifier = d_2.d(companion, 1.0f)
                    ShareComposables.readyContent(payload as SharedElementScope, sheetState, onContinueClick, onShareClick, cardModifier, composer, 24576)
                    composerImpl.p(false)
                }
                // p(true) pairs with a0() above. It comes after the chosen branch's own p(false),
                // which each non-throwing state path provides.
                composerImpl.p(true)
                return Unit
            }

            // Case 6 emits a column holding a form row and a footer. The FormRowState in extra
            // supplies value and checked. The Function1 in handler is wrapped three times: once by
            // handlers.g_2 with tag 7 as the row click, and twice by handlers.m_2 with tags 10 and
            // 11 as the two change callbacks.
            6 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val companion = Modifier.Companion
                val arrangement = J2.o_2.c
                val columnPolicy = J2.C_2.a(arrangement, A3.d_2.n, composer, 0)
                val composerImpl = composer as s_2
                // As in cases 5 and 8, keyHash comes from T.hashCode(), while case 3 takes it from
                // o3.z_2.p(composer).
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val modifier = ReactionComponents.materialize(composer, companion)
                val nodeFactory = a4.j_2.b
                // Emit the column layout node with its measure policy, locals and modifier.
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                o3.z_2.z(composer, columnPolicy, a4.j_2.f)
                o3.z_2.z(composer, localMap, a4.j_2.e)
                val setKeyHash = a4.j_2.g
                if (composerImpl.S || auth.login.K() != keyHash) {
                    composeops.z_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o3.z_2.z(composer, modifier, a4.j_2.d)
                val rowState = extra as FormRowState
                val rowModifier = d_2.d(companion, 1.0f)
                composerImpl.W(5004770)
                val onEvent = handler as Function1<Any?, Any?>
                val changed = composerImpl.f(onEvent)
                var clickValue = auth.login.K()
                if (changed || clickValue === empty) {
                    // Each of the three wrappers has its own W/p pair and is rebuilt only when f
                    // reports that handler changed.
                    clickValue = handlers.g_2(onEvent, 7)
                    composerImpl.h0(clickValue)
                }
                val onRowClick = clickValue as () -> Unit
                composerImpl.p(false)
                composerImpl.W(5004770)
                val changed1 = composerImpl.f(onEvent)
                var firstValue = auth.login.K()
                if (changed1 || firstValue === empty) {
                    firstValue = handlers.m_2(onEvent, 10)
                    composerImpl.h0(firstValue)
                }
                val onFirstChange = firstValue as Function1<Any?, Any?>
                composerImpl.p(false)
                composerImpl.W(5004770)
                val changed2 = composerImpl.f(onEvent)
                var secondValue = auth.login.K()
                if (changed2 || secondValue === empty) {
                    secondValue = handlers.m_2(onEvent, 11)
                    composerImpl.h0(secondValue)
                }
                val onSecondChange = secondValue as Function1<Any?, Any?>
                composerImpl.p(false)
                val host = payload as SharedElementScope
                val checked = rowState.checked
                AppHelpersKt.formRow(host, rowState.value, checked, onRowClick, onFirstChange, onSecondChange, rowModifier, composer, 1572864)
                AppHelpersKt.formFooter(d_2.d(companion, 1.0f), composer, 6, 0)
                composerImpl.p(true)
                return Unit
            }

            // Case 7 shows an image inside a BoxWithConstraintsScope. payload is a y4.d_2 value,
            // extra a P7.p value, and handler the String passed to k2_2.P. The image Modifier
            // comes from a stored State that is rebuilt when any of the three inputs changes.
            7 -> {
                val constraintsScope = scope as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(constraintsScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as s_2
                composerImpl.W(-1276832123)
                val imageSpec = payload as y4.d_2
                val changed = composerImpl.f(imageSpec)
                val request = extra as P7.p
                // The scope counts as changed when (dirty and 0xe) == 4. Example: dirty 4 or 20
                // passes this test, but 6 does not.
                val changedAll = ((dirty and 0xe) == 4) or (changed or composerImpl.f(request))
                var remembered = auth.login.K()
                if (changedAll || remembered === empty) {
                    // The built lambda is wrapped by o3.z_2.o, and its value is read on each pass
                    // as the image Modifier. It is rebuilt when imageSpec, request or the
                    // constraints scope changes.
                    remembered = o3.z_2.o(deferred.h_2(request, constraintsScope, imageSpec, 14))
                    composerImpl.h0(remembered)
                }
                val modifierState = remembered as State<*>
                composerImpl.p(false)
                val imageModifier = modifierState.value as Modifier
                k2_2.P(request, handler as String, imageModifier, null, Y3.w_2.f, 0.0f, null, composerImpl, 0, 104)
                return Unit
            }

            // Case 8 emits an options column. It holds two strings, one row per OptionKind in the
            // OptionsSheet in payload, a divider tinted from a Palette, a button that calls the
            // function in extra, and spacing. Each row's click lambda passes its option to
            // handler.
            8 -> {
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val companion = Modifier.Companion
                val padding = 16f
                val modifier = c_2.o(companion, padding, 0.0f, padding, padding, 2)
                val arrangement = J2.o_2.c
                val columnPolicy = J2.C_2.a(arrangement, A3.d_2.n, composer, 0)
                val composerImpl = composer as s_2
                val keyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materialized = ReactionComponents.materialize(composer, modifier)
                val nodeFactory = a4.j_2.b
                // Emit the column layout node with its measure policy, locals and modifier.
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                o3.z_2.z(composer, columnPolicy, a4.j_2.f)
                o3.z_2.z(composer, localMap, a4.j_2.e)
                val setKeyHash = a4.j_2.g
                if (composerImpl.S || auth.login.K() != keyHash) {
                    composeops.z_2.x(keyHash, composerImpl, keyHash, setKeyHash)
                }
                o3.z_2.z(composer, materialized, a4.j_2.d)
                val title = UiUtils.string(composer, 2131820912)
                val titleStyle = UiUtils.typography(composer).f
                b5.d(title, d_2.d(companion, 1.0f), 0L, null, 0L, null, null, null, 0L,
                        null, w4.y_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 130044)
                ReactionComponents.titleSpace(composer, 0)
                val subtitle = UiUtils.string(composer, 2131820911)
                val subtitleStyle = UiUtils.typography(composer).h
                b5.d(subtitle, d_2.d(companion, 1.0f), 0L, null, 0L, null, null, null, 0L,
                        null, w4.y_2(4), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 48, 0, 130044)
                ReactionComponents.headerSpace(composer, 0)
                composerImpl.W(1114399046)
                // W(1114399046) before the loop and p(false) after it enclose all rows, and each
                // row has its own inner W/p pair.
                for (option in (payload as OptionsSheet).options as List<OptionKind>) {
                    // Only ordinals 0, 1 and 2 have an icon and a label. Any other ordinal throws
                    // NoWhenBranchMatchedException before its row is drawn. An empty options list
                    // draws no rows but still draws the divider and button.
                    val icon: AppIcon = when (option.ordinal) {
                        0 -> AppIcons.firstOption
                        1 -> AppIcons.secondOption
                        2 -> AppIcons.thirdOption
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val labelRes = when (option.ordinal) {
                        0 -> 2131820769
                        1 -> 2131820771
                        2 -> 2131820770
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val label = UiUtils.string(composer, labelRes)
                    composerImpl.W(-1633490746)
                    val onSelect = handler as Function1<Any?, Any?>
                    // The ordinal is part of the change test, so a different option at the same
                    // loop position rebuilds the click lambda (tag 18) that captures it.
                    val changed = composerImpl.f(onSelect) or composerImpl.d(option.ordinal)
                    var remembered = auth.login.K()
                    if (changed || remembered === empty) {
                        remembered = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(18, onSelect, option)
                        composerImpl.h0(remembered)
                    }
                    val onOptionClick = remembered as () -> Unit
                    composerImpl.p(false)
                    OptionRows.optionRow(icon, label, onOptionClick, d_2.d(Modifier.Companion, 1.0f),
                            RowStyle.standard, false, composer, 27648, 32)
                    ReactionComponents.itemSpace(composer, 0)
                }
                composerImpl.p(false)
                val paletteLocal = PaletteLocals.localPalette
                // When localPalette provides no Palette, one is created from localPaletteFactory
                // with a ThemeMode. That mode is the provided one if any; otherwise STANDARD when
                // the Boolean from T0_2.a is true, else LIGHTS_OUT or STANDARD according to
                // I2_2.D.
                var colorPalette = composerImpl.j(paletteLocal) as Palette?
                if (colorPalette == null) {
                    val factory = composerImpl.j(PaletteLocals.localPaletteFactory) as PaletteFactory
                    var mode = composerImpl.j(ThemeModeLocals.localThemeMode) as ThemeMode?
                    if (mode == null) {
                        composerImpl.W(1295570122)
                        val inInspectionMode = composerImpl.j(T0_2.a) as Boolean
                        composerImpl.p(false)
                        if (inInspectionMode) {
                            mode = ThemeMode.STANDARD
                        } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                            mode = ThemeMode.LIGHTS_OUT
                        } else {
                            mode = ThemeMode.STANDARD
                        }
                    }
                    colorPalette = factory.create(mode, composerImpl)
                }
                val dividerColor = colorPalette.divider
                val companion2 = Modifier.Companion
                Indicators.divider(0.0f, 6, 2, dividerColor, composer,
                        c_2.m(d_2.d(companion2, 1.0f), 32f, 0.0f, 2))
                ReactionComponents.itemSpace(composer, 0)
                val buttonSizing = ButtonSizing()
                val buttonStyle = ButtonStyle.primary
                val buttonModifier = d_2.q(d_2.d(companion2, 1.0f), 196f, 0.0f, 2)
                val buttonLabel = sheets.c_2.c
                // extra must be a () -> Unit here. It is passed to the button directly, with no
                // stored wrapper.
                Controls.button(extra as () -> Unit, buttonModifier, buttonStyle, buttonSizing, null, null, false, null, null, buttonLabel, composer, 805306800,
                        496)
                ReactionComponents.sectionSpace(composer, 0)
                H1_2.b(0, 0, 7, composer, null, false)
                composerImpl.p(true)
                return Unit
            }

            // Case 9 emits one animated message row per lazy item. It passes the content of the
            // MessageEntry in payload, handler as a Function1 and extra as a Function2 to
            // MessageItems.item. Nothing is stored.
            9 -> {
                val itemScope = scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(itemScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                MessageItems.item((payload as MessageEntry).content, with(itemScope) { Modifier.Companion.animateItem() },
                        handler as Function1<Any?, Any?>, extra as Function2<Any?, Any?, Any?>, composer, 0)
                return Unit
            }

            // Case 10 matches case 9, except that payload is already a MessageContent and the
            // modifier first goes through androidx.compose.animation.b_2.b before animateItem.
            10 -> {
                val itemScope = scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(itemScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val modifier = with(itemScope) {
                        androidx.compose.animation.b_2.b(Modifier.Companion, null, 3).animateItem() }
                MessageItems.item(payload as MessageContent, modifier, handler as Function1<Any?, Any?>, extra as Function2<Any?, Any?, Any?>, composer, 0)
                return Unit
            }

            // Case 11 emits a date field followed by a calendar icon button in a row. The field
            // shows the DateSelection in extra formatted for the Configuration's locale, or an
            // empty string when extra is null. Tapping the field or the icon runs the same
            // onPickDate lambda.
            11 -> {
                val rowScope = scope as RowScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(rowScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as s_2
                composerImpl.W(-1633490746)
                val navigator = payload as Navigator
                val changed = composerImpl.h(navigator)
                var clickValue = auth.login.K()
                // onPickDate captures the Navigator in payload and handler's MutableState, but
                // only the navigator takes part in the change test.
                if (changed || clickValue === empty) {
                    clickValue = io.intercom.android.sdk.survey.ui.questiontype.d_2(navigator, handler as MutableState<*>, 2)
                    composerImpl.h0(clickValue)
                }
                val onPickDate = clickValue as () -> Unit
                composerImpl.p(false)
                composerImpl.W(-712306659)
                composerImpl.W(1849434622)
                // The formatter has no inputs, so it is built from C0_2.d() only while K() returns
                // the marker and is reused afterwards.
                var formatterValue = auth.login.K()
                if (formatterValue === empty) {
                    formatterValue = C0_2.d()
                    composerImpl.h0(formatterValue)
                }
                val formatter = formatterValue as DatePickerFormatter
                composerImpl.p(false)
                // Only the first locale of the Configuration is used for formatting.
                val locale = (composerImpl.j(AndroidCompositionLocals_androidKt.a) as Configuration).locales.get(0)
                composerImpl.W(5004770)
                val date = extra as DateSelection?
                val changedDate = composerImpl.f(date)
                var formattedValue = auth.login.K()
                // Example: a present date stores the text formatted from its millis. A null date
                // stores null, and fieldText below then becomes an empty string. The text is
                // rebuilt only when f reports that the date changed.
                if (changedDate || formattedValue === empty) {
                    val text: String?
                    if (date != null) {
                        val millis = date.millis()
                        text = (formatter as k3.G0).a(millis, locale, false)
                    } else {
                        text = null
                    }
                    composerImpl.h0(text)
                    formattedValue = text
                }
                val formattedDate = formattedValue as String?
                composerImpl.p(false)
                composerImpl.p(false)
                val fieldText = formattedDate ?: ""
                val companion = Modifier.Companion
                val fieldModifier = rowScope.a(companion, true)
                composerImpl.W(1849434622)
                // The value-change lambda, from callbacks.q0_2 with tag 29, has no inputs and is
                // built only once.
                var changeValue = auth.login.K()
                if (changeValue === empty) {
                    changeValue = callbacks.q0_2(29)
                    composerImpl.h0(changeValue)
                }
                val onValueChange = changeValue as Function1<Any?, Any?>
                composerImpl.p(false)
                // onPickDate is passed to the text input here and to the icon's modifier below, so
                // both run the same lambda.
                TextInputs.textInput(fieldText, onValueChange, fieldModifier, false, true, null, null, FieldDefaults.standard, null, null, 1, 0, null, null,
                        null, onPickDate, composerImpl, 12610608, 6, 31584)
                J2.e1_2.a(composerImpl, d_2.p(companion, 4f))
                val icon = AppIcons.calendar
                val description = UiUtils.string(composerImpl, 2131820652)
                val iconModifier = d_2.l(c_2.k(androidx.compose.foundation.a_2.f(N1_2.s(companion,
                        S2.f_2.a), false, null, null, onPickDate, 15), 8f), 24f)
                // The palette falls back the same way as in case 8: a provided Palette, else one
                // built by the factory with a ThemeMode chosen by the same rules.
                var colorPalette = composerImpl.j(PaletteLocals.localPalette) as Palette?
                if (colorPalette == null) {
                    val factory = composerImpl.j(PaletteLocals.localPaletteFactory) as PaletteFactory
                    var mode = composerImpl.j(ThemeModeLocals.localThemeMode) as ThemeMode?
                    if (mode == null) {
                        composerImpl.W(1295570122)
                        val inInspectionMode = composerImpl.j(T0_2.a) as Boolean
                        composerImpl.p(false)
                        if (inInspectionMode) {
                            mode = ThemeMode.STANDARD
                        } else if (I2_2.D(composerImpl, 1295571704, composerImpl, false)) {
                            mode = ThemeMode.LIGHTS_OUT
                        } else {
                            mode = ThemeMode.STANDARD
                        }
                    }
                    colorPalette = factory.create(mode, composerImpl)
                }
                IconButtons.iconButton(icon, description, iconModifier, colorPalette.iconTint, false, composerImpl, 0, 16)
                return Unit
            }

            // Cases 12 to 16 live in separate methods, and each receives the three arguments
            // unchanged.
            12 -> return appBarActions(scope, composerArg, changedArg)

            13 -> return editPickerContent(scope, composerArg, changedArg)

            14 -> return dropdownMenuItems(scope, composerArg, changedArg)

            15 -> return bottomSheetLists(scope, composerArg, changedArg)

            16 -> return actionItem(scope, composerArg, changedArg)

            else -> {
                // Any caseIndex outside 0 to 16 emits an animated action menu for a lazy item. A
                // Boolean MutableState, created once as false, controls a confirm dialog.
                // actions.a_2 builds the menu callback with tag 0 and the confirm callback with
                // tag 1, both from the Z1_2 in payload and that state.
                val itemScope = scope as LazyItemScope
                val composer = composerArg as Composer
                val flags = (changedArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(itemScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as s_2
                composerImpl.W(1849434622)
                var stateValue = auth.login.K()
                if (stateValue === empty) {
                    // The state is created only when K() returns the marker, so later passes that
                    // get the stored value reuse the same flag.
                    stateValue = o3.z_2.s(false)
                    composerImpl.h0(stateValue)
                }
                val showDialog = stateValue as MutableState<*>
                composerImpl.p(false)
                val modifier = with(itemScope) { Modifier.Companion.animateItem() }
                composerImpl.W(-1633490746)
                val sheetState = payload as Z1_2
                val changed = composerImpl.f(sheetState)
                var actionValue = auth.login.K()
                if (changed || actionValue === empty) {
                    actionValue = actions.a_2(sheetState, showDialog, 0)
                    composerImpl.h0(actionValue)
                }
                val onActionClick = actionValue as Function1<Any?, Any?>
                composerImpl.p(false)
                // The case-16 instance receives itemScope as payload, the MessageAction from
                // handler as extra, and the Z1_2 as handler, matching the casts in actionItem. It
                // is passed to w3.e_2.e with key 1325259952.
                val itemContent = w3.e_2.e(1325259952, ComposeLambda(itemScope, handler as MessageAction, sheetState, 16), composerImpl)
                ActionMenu.menu(modifier, extra as List<*>, onActionClick, itemContent, composerImpl, 3072)
                // The dialog part runs only while showDialog holds true. Its dismiss lambda, built
                // by dialogs.x_2 with tag 13, captures only showDialog and is built once.
                if (showDialog.value as Boolean) {
                    composerImpl.W(5004770)
                    var dismissValue = auth.login.K()
                    if (dismissValue === empty) {
                        dismissValue = dialogs.x_2(showDialog, 13)
                        composerImpl.h0(dismissValue)
                    }
                    val onDismissRequest = dismissValue as () -> Unit
                    composerImpl.p(false)
                    composerImpl.W(-1633490746)
                    val changed1 = composerImpl.f(sheetState)
                    var confirmValue = auth.login.K()
                    if (changed1 || confirmValue === empty) {
                        // This callback uses the same factory as the menu callback but with tag 1.
                        // It is rebuilt under the same condition: f reports that the Z1_2 changed.
                        confirmValue = actions.a_2(sheetState, showDialog, 1)
                        composerImpl.h0(confirmValue)
                    }
                    val onConfirm = confirmValue as Function1<Any?, Any?>
                    composerImpl.p(false)
                    ActionMenu.confirmDialog(6, composerImpl, onConfirm, onDismissRequest)
                }
                return Unit
            }
        }
    }
}
