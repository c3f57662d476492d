/*
 * Implements one function object whose caseIndex picks one of many unrelated bodies, each casting
 * the untyped argument, payload and extra to the types that body needs. Several bodies fill a lazy
 * list scope with items built from section, chip, entry or row data. Others place measured
 * children, adjust navigation options, bind lifecycle observers, publish a downloaded video to the
 * public Downloads folder, or add copy and select-all actions for a text selection. No state is
 * kept between calls: everything comes from the three constructor values and the argument. A
 * caller must therefore pair each caseIndex with a payload and extra of matching types, or the
 * casts throw ClassCastException.
 */
package app.compose.lambdas

import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavGraph
import androidx.navigation.NavDestination
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.gestures.Orientation
import G3.h
import H3.a
import H3.b
import J3.t
import accountmapping.AccountMapping
import chipactions.ChipClickHandler
import chipmodel.ChipGroup
import chipui.chipItem
import deepsearch.DeepSearchSection
import deepsearch.SearchChip
import app.chat.SearchDecision
import app.chat.Summary
import entrylist.EntryList
import kotlin.NoWhenBranchMatchedException as RequiredValueException
import fileuris.ExternalFileUris
import keying.KeyFunction
import listitems.DecisionItemContent
import rows.RowContent
import settings.SavedSettings
import settings.SettingsConfig
import settings.SettingsMode
import settings.SettingsProfile
import settingsdraft.SettingsDraft
import settingsdraft.SettingsScreenModel
import app.ui.support.DispatchingFunction1
import support.IndexedFunction
import support.IndexedItemContent
import toggles.ToggleController

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.intercom.android.sdk.survey.ui.models.Answer
import io.intercom.android.sdk.survey.ui.questiontype.choice.MultipleChoiceQuestionKt

import java.io.File

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import ai.x.grok.image.video.GrokGeneratedVideoDownloadService
import G3.a
import Y3.Y
import y4.a

/**
 * Anonymous Compose lambda body.
 * [caseIndex] selects the behavior via a when/switch; [payload] and [extra] are the captured values.
 */
class DispatchLambda(
    val caseIndex: Int,
    val payload: Any?,
    val extra: Any?,
) : (Any?) -> Any? {
    /**
     * Fixes caseIndex at 9, storing function as payload and state as extra; the Int argument is
     * dropped.
     */
    constructor(function: ((Any?) -> Any?)?, ignored: Int, state: L2.s_2) : this(9, function, state)

    /**
     * Any caseIndex not matched below, including negative values, falls through to the else branch
     * at the end.
     */
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val scope = arg as LazyListScope
                val sections = (payload as DeepSearchSection).groups
                // Emits, for each group in order, a title item when the title is non-null, then
                // one item per entry; an empty group list still yields the trailing item.
                for (section in sections) {
                    val title = section.title
                    if (title != null) {
                        scope.item(
                            content =
                                w3.d_2(
                                    -1312742203,
                                    SectionTitleContent(title, 0),
                                    true,
                                ),
                        )
                    }
                    val items = section.items
                    if (items != null) {
                        for (item in items) {
                            // Each decision item's content receives the two-argument callback from
                            // extra, so extra must be that function type whenever a section holds
                            // a SearchDecision.
                            if (item is SearchDecision) {
                                scope.item(
                                    content =
                                        w3.d_2(
                                            811008643,
                                            DecisionItemContent(
                                                extra as (Any?, Any?) -> Any?,
                                                item,
                                                1,
                                            ),
                                            true,
                                        ),
                                )
                            } else if (item is Summary) {
                                scope.item(
                                    content =
                                        w3.d_2(
                                            1524154362,
                                            SummaryItemContent(0, item),
                                            true,
                                        ),
                                )
                            } else {
                                // An entry that is neither a SearchDecision nor a Summary aborts
                                // the whole list build, including items already queued for later
                                // sections.
                                throw RequiredValueException()
                            }
                        }
                    }
                }
                // Added exactly once, after every section, so it always ends the list.
                scope.item(content = LazyColumnSingletons.trailingItem)
                return Unit
            }
            1 -> {
                val drawScope = arg as a4.S_2
                drawScope.b()
                J3.f_2.t(drawScope, (payload as H3.Z_2).a, extra as H3.u, 0.0f, null, 60)
                return Unit
            }
            2 -> {
                // The argument is the file being published even though it is named like a
                // directory, and extra supplies the file name used under Downloads.
                val targetDir = arg as File
                val service = payload as GrokGeneratedVideoDownloadService

                // 1. Public Downloads directory
                val downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                // The result of mkdirs is ignored, so an already existing Downloads directory does
                // not stop the flow.
                downloadsDir.mkdirs()

                // 2. Target file
                val targetFile = File(downloadsDir, extra as String)

                // 3. Copy the internal file unless the target already exists
                if (!targetFile.exists()) {
                    pf.e_2.P(targetDir, targetFile)
                }

                // 4. Notify MediaScanner about the new file
                MediaScannerConnection.scanFile(
                    service,
                    arrayOf(targetFile.absolutePath),
                    null,
                    null,
                )

                // 5. Return a content Uri for the copied file
                return ExternalFileUris.forFile(service, targetFile)
            }
            3 -> {
                val `throwable` = arg as Throwable
                val callback = payload as F2.a_2
                val request = extra as F2.g_2
                // The request captured in extra is handed to payload's field via l, whatever
                // throwable arrived.
                callback.a.l(request)
                return Unit
            }
            4 -> {
                val boundsSize = (arg as F2.x_2).a
                val orientation = extra as F2.e0
                // The sign is -1 when Z0 is set and 1 otherwise, and it is applied together with
                // the bounds size.
                val sign = if (orientation.Z0) -1.0f else 1.0f
                val mainAxisSize = G3.e_2.h(sign, boundsSize)
                // The Long packs two floats as raw bits, one in the high 32 bits and one in the
                // low 32 bits. Vertical takes the low word, anything else the high word. Example:
                // 0x3F800000_40000000 yields 1.0f from the high word and 2.0f from the low word.
                val crossAxisSize =
                    if (orientation.V0 == Orientation.Vertical) {
                        Float.fromBits((mainAxisSize and 0xffffffffL).toInt())
                    } else {
                        Float.fromBits((mainAxisSize shr 32).toInt())
                    }
                val convert = payload as l3.t_2
                val measurable = convert.a
                l3.s_2.a(measurable.n, measurable.e(crossAxisSize))
                return Unit
            }
            5 -> {
                val boundsSize = (arg as F2.x_2).a
                val constrOpts = extra as F2.k1_2
                val constrs =
                    if (constrOpts.d == Orientation.Horizontal) {
                        G3.e_2.a(0.0f, 1, boundsSize)
                    } else {
                        G3.e_2.a(0.0f, 2, boundsSize)
                    }
                val constrResult = payload as F2.h1_2
                constrResult.a(
                    1,
                    constrs,
                )
                return Unit
            }
            6 -> {
                val timeNanos = arg as Long
                val state = payload as F2.f2_2
                // The pending value is read before zeroing, so the callback gets exactly what had
                // built up until this frame. Any amount added to e while the callback runs
                // survives for the next frame instead of being wiped by a later reset. The frame
                // time is not used.
                val remainingOffset = state.e

                // Take the pending value and reset it before passing it on
                state.e = 0.0f
                (extra as (Any?) -> Any?).invoke(remainingOffset)
                return Unit
            }
            7 -> {
                val incomingPos = arg as G3.e_2
                val originalPos = payload as r2.a_2
                // The previous position comes from the State held by payload; the callback gets
                // both the incoming position and the combined one.
                val prevPos = (originalPos.a.value as H3.Y_2).a
                val resultPos = G3.e_2(H3.Y_2.b(incomingPos.a, prevPos))
                (extra as (Any?, Any?) -> Any?).invoke(incomingPos, resultPos)
                return Unit
            }
            8 -> {
                val measured = arg as Placeable.PlacementScope
                val lazyMs = payload as J2.A0_2
                // The returned Long packs x in the high 32 bits and y in the low 32 bits; toInt
                // keeps the low word. Example: 0x0000000A_00000014 places at x 10, y 20.
                val sizes = (lazyMs.J0.invoke(measured) as y4.o_2).a
                // K0 chooses which placement call is used; both receive the same coordinates.
                if (lazyMs.K0) {
                    Placeable.PlacementScope.l(measured, extra as Y3.z0_2, (sizes shr 32).toInt(), sizes.toInt())
                } else {
                    Placeable.PlacementScope.p(measured, extra as Y3.z0_2, (sizes shr 32).toInt(), sizes.toInt(), null, 12)
                }
                return Unit
            }
            9 -> {
                val measureResult = arg as N2.t0_2
                val sizedRows = payload as ((Any?) -> Any?)?
                if (sizedRows != null) {
                    val rows = measureResult.e()
                    for (i in 0 until rows) {
                        if ((extra as L2.s_2).p == Orientation.Vertical) {
                            measureResult.f(i)
                        } else {
                            measureResult.f(i)
                        }
                    }
                    sizedRows.invoke(L2.u())
                }
                return Unit
            }
            10 -> {
                val lineIndex = arg as Int
                val lineInfo = payload as M2.F_2
                // Builds one (column, measured item) pair per span of the requested line, in span
                // order, with capacity preset to the span count.
                val visibleGroup = lineInfo.b(lineIndex)
                val spans = visibleGroup.c as List<*>
                val placements =
                    ArrayList<Pair<Int, y4.b_2>>(
                        spans.size,
                    )
                // The column starts at the group's first index and rises by one per span. The
                // cursor sums the spans, so each item is measured at its running offset. Example:
                // spans [2, 1] starting at column 4 give (4, offset 0 width 2) and (5, offset 2
                // width 1).
                var start = visibleGroup.b
                var cursor = 0
                for (j in 0 until spans.size) {
                    val span = (spans[j] as M2.e_2).a.toInt()
                    val col = start++
                    val block = extra as M2.w_2
                    val measured = block.a(cursor, span)
                    val placeable =
                        y4.b_2(measured)
                    placements.add(
                        Pair(
                            col,
                            placeable,
                        ),
                    )
                    cursor += span
                }
                return placements
            }
            11 -> {
                val lineIndex = arg as Int
                val info = payload as M2.w_2
                val lineGroup = info.e
                val visibleSize = lineGroup.e(lineIndex)
                // The offset is fixed at zero and the span is taken over the line's full visible
                // size before both are passed to t with the line index.
                val outerZero = 0
                val span = info.a(outerZero, visibleSize)
                val lazy = extra as M2.v_2
                return lazy.t(lineIndex, outerZero, visibleSize, span, lazy.y0)
            }
            12 -> {
                val scope = arg as LazyListScope
                val list = payload as ChipGroup
                // isLast is true only for the final chip, so every chip but the last gets a
                // spacer; a single chip gets none, and an empty group adds nothing.
                list.chips.forEachIndexed { position, chip ->
                    val isLast = position == list.chips.lastIndex
                    val showSpacer = !isLast

                    scope.chipItem(
                        chip as SearchChip,
                        list.selection,
                        isLast,
                        extra as ChipClickHandler,
                        showSpacer = showSpacer,
                    )
                }
                return Unit
            }
            13 -> {
                val incoming = arg as q4.F_2
                val previous = payload as q4.F_2?
                if (!(previous == incoming)) {
                    (extra as (Any?) -> Any?).invoke(incoming)
                }
                return Unit
            }
            14 -> {
                // The argument is only type-checked; the returned object is built from payload and
                // extra alone.
                arg as o3.K
                return T2.Z0_2(0, payload as MutableState, extra as InteractionSource)
            }
            15 -> {
                val scope = arg as Placeable.PlacementScope
                val normalPlacements = payload as ArrayList<*>?
                if (normalPlacements != null) {
                    for (i in 0 until normalPlacements.size) {
                        val pair = normalPlacements[i] as Pair<*, *>
                        val placeable = pair.first as Y3.z0_2
                        Placeable.PlacementScope.j(scope, placeable, (pair.second as y4.o_2).a)
                    }
                }
                // These offsets are computed at placement time by calling each stored block. A
                // null block places the child at packed offset 0L, and this list is placed after
                // the first one.
                val reversePlacements = extra as ArrayList<*>?
                if (reversePlacements != null) {
                    for (i in 0 until reversePlacements.size) {
                        val pair = reversePlacements[i] as Pair<*, *>
                        val placeable = pair.first as Y3.z0_2
                        val posBlock = pair.second as (() -> Any?)?
                        val offset =
                            if (posBlock != null) {
                                (posBlock.invoke() as y4.o_2).a
                            } else {
                                0L
                            }
                        Placeable.PlacementScope.j(scope, placeable, offset)
                    }
                }
                return Unit
            }
            16 -> {
                val optionsBuilder = arg as NavOptionsBuilder
                val options = optionsBuilder.a
                // Both fields are zeroed on every call, before the destination check, so a
                // destination that is not a graph gets only this change.
                options.g = 0
                options.h = 0

                val destination = payload as NavDestination?
                if (destination is NavGraph) {
                    val controller = extra as NavController
                    // When any entry of the graph matches the destination of the current back
                    // stack entry, the function returns early and leaves the builder's d, f and g
                    // untouched.
                    for (entry in V6.D_2.c(destination)) {
                        val current = controller.b.g()
                        if (entry == current?.Z) {
                            return Unit
                        }
                    }
                    // Reached only when no entry of the graph matched; then d is taken from the
                    // controller's graph, with f false and g true.
                    optionsBuilder.d = V6.H_2.a(controller.b.h()).Y.a
                    optionsBuilder.f = false
                    optionsBuilder.g = true
                }
                return Unit
            }
            17 -> {
                val scope = arg as LazyListScope
                val entries = (payload as EntryList).entries
                val entriesCount = entries.size
                // The item count is the entry count. Keys, content types and item content all
                // capture the same entries list, and the content also gets the callback from
                // extra.
                val pack = KeyFunction(26)
                val bySummary = DispatchingFunction1(4, pack, entries)
                val classGetById = IndexedFunction(4, entries)
                val anchorCall = IndexedItemContent(entries, 1, extra as (Any?) -> Any?)
                scope.items(
                    entriesCount,
                    bySummary,
                    classGetById,
                    w3.d_2(802480018, anchorCall, true),
                )
                return Unit
            }
            18 -> {
                arg as o3.K
                return T2.Z0_2(2, payload as State, extra as W6.j_2)
            }
            19 -> {
                arg as o3.K
                val controller = payload as NavHostController
                val lifecycleOwner = extra as LifecycleOwner
                val navState = controller.b
                // Rebinds only when the owner changed, so passing the same owner twice never
                // registers the recorder twice. The recorder comes off the old owner before n is
                // overwritten, since n holds the only reference to that owner here.
                if (lifecycleOwner != navState.n) {
                    val oldOwner = navState.n
                    val recorder = navState.r
                    if (oldOwner != null) {
                        oldOwner.lifecycle?.removeObserver(recorder)
                    }
                    navState.n = lifecycleOwner
                    lifecycleOwner.lifecycle.addObserver(recorder)
                }
                return W6.D_2()
            }
            20 -> {
                val error = arg as Throwable
                val type = (extra as Xf.b_2).Y
                (payload as Xf.c_2).g(type)
                return Unit
            }
            21 -> {
                // A non-null draft passes through unchanged; only a null one is rebuilt.
                var saved = arg as SettingsDraft?
                if (saved == null) {
                    var draft: SettingsDraft? = null
                    // Stored settings, when present, give a draft with the first flag false,
                    // carrying over title, details, profile and config.
                    val stored = payload as SavedSettings?
                    if (stored != null) {
                        draft =
                            SettingsDraft(
                                false,
                                stored.title,
                                stored.details,
                                stored.profile,
                                stored.config,
                                false,
                            )
                    }
                    // With no stored settings, a new draft is made with the first flag true, blank
                    // title and details, a profile mapped from the account, and BASIC mode with
                    // both switches on.
                    if (draft == null) {
                        val account = (extra as SettingsScreenModel).account
                        draft =
                            SettingsDraft(
                                true,
                                "",
                                "",
                                SettingsProfile(
                                    AccountMapping.toProfile(account),
                                ),
                                SettingsConfig(SettingsMode.BASIC, true, true),
                                false,
                            )
                    }
                    saved = draft
                }
                // Both the passed-through draft and the rebuilt one are wrapped by the same call.
                return Rf.A_2.c(saved)
            }
            22 -> {
                val scope = arg as LazyListScope
                val stack = payload as List<*>
                val stackSize = stack.size
                val cellBlock = RowContent(1, stack, extra as o3.f0_2)
                scope.items(stackSize, itemContent = w3.d_2(236747101, cellBlock, true))
                return Unit
            }
            23 -> {
                val enabled = arg as Boolean
                val controller = payload as ToggleController
                // controller.state is written with currentState() before the callback gets the
                // requested value, so the state may lag the requested value until the callback
                // acts.
                val enabledOld = controller.currentState()
                controller.state.value = enabledOld
                (extra as (Any?) -> Any?).invoke(enabled)
                return Unit
            }
            24 -> {
                arg as o3.K
                val lifecycle = payload as Lifecycle
                val observer = extra as LifecycleObserver
                // The observer is added immediately, and the returned object keeps both the
                // lifecycle and the observer.
                lifecycle.addObserver(observer)
                return T2.Z0_2(3, lifecycle, observer)
            }
            25 -> {
                val request = arg as l4.i_2

                // Starts undispatched: runs in the current thread until its first suspension.
                val ans =
                    h3.K(
                        extra as b4.y0_2,
                        request,
                        null,
                    )
                (payload as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ans as suspend CoroutineScope.() -> Unit,
                )
                return Unit
            }
            26 -> {
                val selection = arg as text.selection.D_2
                (payload as h3.p0_2).p(selection)
                (extra as (Any?) -> Any?).invoke(selection)
                return Unit
            }
            27 -> {
                val desc = arg as V2.a_2
                desc.a()

                // (1) Copy action — only when there's a non-empty selection.
                val copyInfo = T2.J0_2.Copy
                val containerState = payload as h3.p0_2
                // The copy action is added only when l() reports a non-empty selection; its label
                // is read from the context resources.
                val isNonEmpty = containerState.l()
                val id = text.selection.L_2(containerState, 5)
                val context = extra as Context
                val sem = context.resources
                val decorator = h3.s0_2(id, null, 0)
                if (isNonEmpty) {
                    M5.b_2.H(
                        desc,
                        copyInfo.b(),
                        copyInfo.c(sem),
                        copyInfo.a(),
                        decorator,
                    )
                }

                // (2) Select-all action — enabled when there is more content to select
                // than is currently selected.
                val selectAllInfo = T2.J0_2.SelectAll
                val requestBlock = containerState.n()
                val up = containerState.a
                val subselections = up.e(requestBlock)
                // The flag starts true, so an empty subselection list or texts that are all empty
                // never add select-all.
                var allSelectedFlag = true
                if (!subselections.isEmpty()) {
                    // A subselection with non-empty text counts as fully selected only if its
                    // stored selection exists and the absolute distance between its endpoints
                    // equals the text length. Example: length 10 with endpoints 3 and 7 gives 4,
                    // so select-all is added.
                    for (i in 0 until subselections.size) {
                        val stored = subselections[i] as h3.p
                        val text = stored.i()
                        if (text.Y.length != 0) {
                            val check = up.a().e(stored.a) as text.selection.D_2?
                            if (check == null || abs(check.a.b - check.b.b) != text.Y.length) {
                                allSelectedFlag = false
                                break
                            }
                        }
                    }
                }
                val secondAction =
                    text.selection.L_2(containerState, 6)
                val thirdAction =
                    text.selection.L_2(containerState, 7)
                val finalSem =
                    context.resources
                val nextDecorator = h3.s0_2(thirdAction, secondAction, 0)
                // Select-all is offered only when at least one non-empty text is not fully
                // selected; it is wired to actions 6 and 7 of the container.
                if (!allSelectedFlag) {
                    M5.b_2.H(
                        desc,
                        selectAllInfo.b(),
                        selectAllInfo.c(finalSem),
                        selectAllInfo.a(),
                        nextDecorator,
                    )
                }
                desc.a()
                return Unit
            }
            else -> {
                // The answer from payload, the callback from extra and the string argument go to
                // the multiple-choice helper, and its result is returned.
                return MultipleChoiceQuestionKt.f(payload as Answer, extra as (Any?) -> Any?, arg as String)
            }
        }
    }
}
