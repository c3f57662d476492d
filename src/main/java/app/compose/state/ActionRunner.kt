/*
 * Wraps three untyped captured arguments and an integer kind as a zero-argument function, so one
 * class can stand in for many small callbacks. Calling invoke picks a branch by kind; each branch
 * casts the three arguments to its own types, so the caller must pair each kind with arguments of
 * matching types, or a ClassCastException is thrown at call time. Kinds 0 through 25 each have a
 * branch, and any other kind goes to the analytics branch. No state is shared between branches;
 * each reads or writes only through its own arguments.
 */
package app.compose.state

import androidx.compose.ui.focus.FocusManager
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import F2.d_2
import F2.f2_2
import F2.k_2

import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.ui.Modifier
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl

import choice.ChoiceAction
import choice.ChoiceConfirmed
import choice.ChoiceDismissed
import choice.ChoiceIgnored
import choice.ChoiceState

import image.ImageDefaults

import io.intercom.android.nexus.NexusClient
import io.intercom.android.sdk.m5.conversation.data.ConversationRepository
import io.intercom.android.sdk.m5.conversation.states.HeaderMenuItem
import io.intercom.android.sdk.m5.conversation.ui.components.ConversationKebabKt

import items.ItemActions
import items.ItemEntry
import items.ItemGroup
import items.ItemsViewModel

import java.time.DateTimeException
import java.time.LocalDate
import java.util.NoSuchElementException
import java.util.UUID

import app.fling.P2_2
import app.fling.Q2_2
import app.fling.R2_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.fling.y5_2

import link.LinkUiState
import link.LinkViewModel

import option.DefaultOption
import option.OptionGroup
import option.OptionSelected

import screen.ActionUnavailable
import screen.ScreenState
import screen.ScreenViewModel

import selection.SelectionCleared
import selection.SelectionNeedsConfirmation
import selection.SelectionResult
import selection.SelectionUnchanged

import template.PromptInput
import template.Template
import G3.a
import y4.b0
import y4.i
import y4.l0
import b4.a
import P7.a
import J2.b
import o3.f

/**
 * Runs one of several small actions, chosen by [kind], over three captured arguments.
 *
 * @param firstArg First captured argument
 * @param secondArg Second captured argument
 * @param thirdArg Third captured argument
 * @param kind Action variant index
 */
@Suppress("UNCHECKED_CAST")
class ActionRunner(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val kind: Int,
) : () -> Any? {

    /**
     * Builds a runner for branch 16, with composer, changes and scope as the three arguments;
     * reference is not kept.
     */
    constructor(
        composer: o3.s_2,
        changes: p3.a_2,
        scope: o3.Y0_2,
        reference: o3.d0_2,
    ) : this(composer, changes, scope, 16)

    /**
     * Most branches return Unit. Branch 1 returns null, branch 11 returns true, and branches 8, 9,
     * 12, 13, 14, 16 and 17 return whatever their final call yields.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // Works from the end of the node's request vector. Each request whose bounds are null,
            // or pass node.h1 against node.R0, has its continuation resumed with Unit. The loop
            // stops when the vector is empty or at the first request whose bounds are known and
            // fail h1.
            0 -> {
                val node = firstArg as k_2
                val queue = node.N0
                while (true) {
                    val requests = queue.a
                    var size = requests.Z
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // Turns the count into the last index, so Z = 3 reads x[2].
                    size--
                    val bounds = (requests.x[size] as RequestInfo).currentBounds.invoke() as Rect?
                    if (bounds != null && !node.h1(node.R0, bounds)) {
                        break
                    }
                    // The vector is read again, and the entry at Z - 1 is the one whose bounds
                    // were just checked.
                    val pending = queue.a
                    (pending.m(pending.Z - 1) as RequestInfo).continuation.resumeWith(Unit)
                }
                // P0 is cleared only when g1 yields non-null bounds that pass the same h1 check
                // against R0.
                if (node.P0) {
                    val bounds = node.g1()
                    if (bounds != null && node.h1(node.R0, bounds)) {
                        node.P0 = false
                    }
                }
                // Runs after draining, so f1 sees the queue as it stands once the matching
                // requests are resumed.
                val amount = k_2.f1(node, thirdArg as d_2)
                (secondArg as f2_2).e = amount
                Unit
            }

            // Stores progress data for a work item, keyed by its UUID string.
            1 -> {
                val updater = firstArg as H7.p
                val id = secondArg as UUID
                val workSpecId = id.toString()
                val data = thirdArg as x7.m_2
                x7.A_2.d().a(H7.p.c, "Updating progress for " + id + " (" + data + ")")
                val db: WorkDatabase = updater.a
                // Around this block, m is reached only when the lookup and any write finished
                // without throwing, and j runs on every path.
                db.c()
                try {
                    val workSpec = db.u().h(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Progress is written only while the work spec is RUNNING. In any other state
                    // a warning is logged, nothing is written, and db.m still runs.
                    if (workSpec.b == x7.K.RUNNING) {
                        val progress = G7.o_2(workSpecId, data)
                        val dao = db.t()
                        // The write has its own b/c/m/j bracket on the DAO's database, nested
                        // inside the outer one.
                        val roomDb: i7.w_2 = dao.x as WorkDatabase_Impl
                        roomDb.b()
                        roomDb.c()
                        try {
                            (dao.Y as G7.e_2).f(progress)
                            roomDb.m()
                        } finally {
                            roomDb.j()
                        }
                    } else {
                        x7.A_2.d().g(
                            H7.p.c,
                            "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.",
                        )
                    }
                    db.m()
                } catch (e: Throwable) {
                    // Any failure is logged and rethrown unchanged; the outer finally still calls
                    // db.j.
                    x7.A_2.d().c(H7.p.c, "Error updating Worker progress", e)
                    throw e
                } finally {
                    db.j()
                }
                null
            }

            2 -> {
                // Reads the current screen state at call time. The action runs only when
                // config.enabled is set; otherwise ActionUnavailable goes to the view model.
                if (((thirdArg as MutableState).getValue() as ScreenState).config.enabled) {
                    (firstArg as () -> Unit).invoke()
                } else {
                    (secondArg as ScreenViewModel).onEvent(ActionUnavailable)
                }
                Unit
            }

            3 -> {
                val viewModel = firstArg as LinkViewModel
                // dismiss is called first in every case, and called a second time when no URL is
                // passed on.
                viewModel.dismiss()
                var url = ((secondArg as MutableState).getValue() as LinkUiState).url
                if (url != null) {
                    // A URL for which Cf.v_2.k0 returns true is treated as absent.
                    if (Cf.v_2.k0(url)) {
                        url = null
                    }
                    if (url != null) {
                        (thirdArg as b4.k0_2).a(url)
                    } else {
                        viewModel.dismiss()
                    }
                } else {
                    viewModel.dismiss()
                }
                Unit
            }

            4 -> {
                val millis = (secondArg as k3.n1_2).b()
                val picked: Zf.p?
                if (millis != null) {
                    // Integer division by milliseconds per day, truncating toward zero: 172800000
                    // gives day 2 (1970-01-03), and -1 gives day 0 (1970-01-01).
                    val days = (millis / 86400000L).toInt()
                    picked = try {
                        Zf.p(LocalDate.ofEpochDay(days.toLong()))
                    } catch (e: DateTimeException) {
                        throw IllegalArgumentException(e)
                    }
                } else {
                    picked = null
                }
                (firstArg as (Any?) -> Unit).invoke(picked ?: thirdArg)
                Unit
            }

            5 -> {
                (thirdArg as MutableState).setValue(false)
                (firstArg as (Any?) -> Unit).invoke(secondArg)
                Unit
            }

            6 -> {
                (thirdArg as MutableState).setValue(false)
                (firstArg as (Any?) -> Unit).invoke(secondArg)
                Unit
            }

            7 -> {
                // The value is read once and passed to firstArg before secondArg runs.
                val value = (thirdArg as o3.p0_2).f()
                (firstArg as (Any?) -> Unit).invoke(value)
                (secondArg as () -> Unit).invoke()
                Unit
            }

            8 -> {
                ConversationRepository.a(
                    firstArg as NexusClient,
                    secondArg as ConversationRepository,
                    thirdArg as kotlinx.coroutines.CoroutineScope,
                )
            }

            9 -> {
                ConversationKebabKt.b(
                    firstArg as (Any?) -> Unit,
                    secondArg as HeaderMenuItem,
                    thirdArg as (Any?) -> Unit,
                )
            }

            10 -> {
                val sheetState = firstArg as SheetState
                // In Material3's SheetValue order, ordinal 1 is Expanded, 2 is PartiallyExpanded
                // and 0 is Hidden.
                val ordinal = (sheetState.e.g.getValue() as SheetValue).ordinal
                // When the sheet is Expanded, only secondArg runs. PartiallyExpanded passes P2_2
                // to Of.D_2.B with scope, and Hidden passes Q2_2.
                if (ordinal != 1) {
                    val scope = thirdArg as kotlinx.coroutines.CoroutineScope
                    if (ordinal != 2) {
                        Of.D_2.B(scope, null, null, Q2_2(sheetState, null), 3)
                    } else {
                        Of.D_2.B(scope, null, null, P2_2(sheetState, null), 3)
                    }
                } else {
                    (secondArg as () -> Unit).invoke()
                }
                Unit
            }

            11 -> {
                // R2_2 is started only if the sheet's e.d accepts Expanded. This branch reports
                // true whether or not it starts R2_2.
                if ((firstArg as SheetState).e.d.invoke(SheetValue.Expanded) as Boolean) {
                    Of.D_2.B(secondArg as kotlinx.coroutines.CoroutineScope, null, null, R2_2(thirdArg as SheetState, null), 3)
                }
                true
            }

            12 -> {
                val size = y5_2.q(firstArg as k3.m_2)
                val density = secondArg as y4.d_2
                val width = density.l0(y4.j_2.a(size))
                val height = density.l0(y4.j_2.b(size))
                // Both floats packed into one long, width in the high half.
                val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                ((thirdArg as MutableState).getValue() as Rect).a(packed)
            }

            13 -> {
                // The arguments are passed in a different order from their captured positions:
                // entry, then group, then view model.
                ItemActions.select(secondArg as ItemEntry, thirdArg as ItemGroup, firstArg as ItemsViewModel)
            }

            14 -> {
                val painter = ((firstArg as P7.p).M0.getValue() as P7.j_2).a()
                // With no painter there is no intrinsic size, and the placeholder size is used.
                val intrinsicSize = if (painter != null) G3.k_2(painter.h()) else null
                if (intrinsicSize != null) {
                    val packed = intrinsicSize.a
                    // 9205357640488583168L is a packed pair of NaN floats.
                    if (packed != 9205357640488583168L) {
                        val widthBits = (packed shr 32).toInt()
                        // An infinite width or height also falls through to the placeholder.
                        if (java.lang.Float.intBitsToFloat(widthBits) != Float.POSITIVE_INFINITY) {
                            val heightBits = (packed and 0xffffffffL).toInt()
                            if (java.lang.Float.intBitsToFloat(heightBits) != Float.POSITIVE_INFINITY) {
                                val width = java.lang.Float.intBitsToFloat(widthBits)
                                val height = java.lang.Float.intBitsToFloat(heightBits)
                                val box = secondArg as J2.B_2
                                // The scale only shrinks and never enlarges. Width 800 against a
                                // limit of 400 gives 0.5, so both sides halve and the aspect ratio
                                // is kept. Width 300 keeps 1.0.
                                val scale = if (width > y4.b_2.i(box.b)) {
                                    y4.b_2.i(box.b) / width
                                } else {
                                    1.0f
                                }
                                val density = thirdArg as y4.d_2
                                // Returns from invoke at once with the scaled size. Every other
                                // path reaches the placeholder below.
                                return androidx.compose.foundation.layout.d_2.m(
                                    density.b0(width * scale),
                                    density.b0(height * scale),
                                    Modifier.Companion,
                                )
                            }
                        }
                    }
                }
                androidx.compose.foundation.layout.d_2.l(Modifier.Companion, ImageDefaults.placeholderSize)
            }

            15 -> {
                (firstArg as () -> Unit).invoke()
                val uri = Uri.parse(thirdArg as String)
                val intent = Intent("android.intent.action.VIEW", uri)
                (secondArg as Context).startActivity(intent)
                Unit
            }

            16 -> {
                val changes = secondArg as p3.a_2
                val scope = thirdArg as o3.Y0_2
                val composer = firstArg as o3.s_2
                val writer = composer.M
                // Each saved field is restored in a finally, in reverse order of setting. The
                // writer and composer get their earlier values back even when the inner body
                // throws.
                val previousChanges = writer.b
                try {
                    writer.b = changes
                    val previousScope = composer.G
                    val previousInts = composer.o
                    val previousMap = composer.v
                    // o and v are null for as long as scope is installed as G.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G = scope
                        val previousFlag = writer.e
                        try {
                            writer.e = false
                            throw NullPointerException()
                        } finally {
                            writer.e = previousFlag
                        }
                    } finally {
                        composer.G = previousScope
                        composer.o = previousInts
                        composer.v = previousMap
                    }
                } finally {
                    writer.b = previousChanges
                }
            }

            17 -> {
                val reader = secondArg as o3.d1_2
                val anchor = firstArg as o3.a_2?
                if (anchor != null) {
                    reader.a(reader.c(anchor) - reader.t)
                }
                val current = reader.t
                var groupIndex: Int? = null
                val frames = app.media.ui.B_2.p(reader, null, current, null)
                val lastFrame = ef.t_2.C0(frames) as z3.a_2?
                if (lastFrame != null) {
                    groupIndex = lastFrame.a
                }
                // f receives null when no frame was found.
                var result = (thirdArg as p3.L_2).f(groupIndex)
                // Only a non-null groupIndex with a non-empty result changes it. The element s0
                // returns must be a z3.a_2, and o0(result, 1) is joined with a new z3.a_2 that
                // holds groupIndex.
                if (groupIndex != null && !result.isEmpty()) {
                    ef.t_2.s0(result) as z3.a_2
                    val rest = ef.t_2.o0(result, 1)
                    result = ef.t_2.F0(rest, T8.h_2.I(z3.a_2(null, groupIndex)))
                }
                ef.t_2.F0(result, frames)
            }

            18 -> {
                val millis = (firstArg as k3.n1_2).b()
                // The instant callback runs only when a value exists, but secondArg runs either
                // way, afterwards.
                if (millis != null) {
                    val instant = kotlinx.datetime.Instant.fromEpochMilliseconds(millis.toLong())
                    (thirdArg as (Any?) -> Unit).invoke(instant)
                }
                (secondArg as () -> Unit).invoke()
                Unit
            }

            19 -> {
                // The field's text, after Cf.v_2.I0, goes to the callback before focus is cleared.
                val text = Cf.v_2.I0((secondArg as c3.k_2).c().Z.toString()).toString()
                (firstArg as (Any?) -> Unit).invoke(text)
                (thirdArg as FocusManager).clearFocus()
                Unit
            }

            20 -> {
                // Focus is cleared only after the callback has received the wrapped prompt.
                val input = PromptInput(secondArg as String)
                (firstArg as (Any?) -> Unit).invoke(input)
                (thirdArg as FocusManager).clearFocus()
                Unit
            }

            21 -> {
                when (firstArg as SelectionResult) {
                    is SelectionCleared -> (secondArg as (Any?) -> Unit).invoke(null)
                    is SelectionNeedsConfirmation -> (thirdArg as MutableState).setValue(true)
                    is SelectionUnchanged -> {}
                }
                Unit
            }

            22 -> {
                (firstArg as () -> Unit).invoke()
                (secondArg as (Any?) -> Unit).invoke(thirdArg)
                Unit
            }

            23 -> {
                val selected = (firstArg as ChoiceState).isSelected
                val callback = secondArg as (Any?) -> Unit
                // Toggles: a selected choice sends null, and an unselected one sends
                // DefaultOption. thirdArg runs in both cases.
                if (selected) {
                    callback.invoke(null)
                } else {
                    callback.invoke(DefaultOption)
                }
                (thirdArg as () -> Unit).invoke()
                Unit
            }

            24 -> {
                when (firstArg as ChoiceAction) {
                    // Confirmed maps to thirdArg and Dismissed to secondArg, the reverse of their
                    // captured positions.
                    ChoiceConfirmed -> (thirdArg as () -> Unit).invoke()
                    ChoiceDismissed -> (secondArg as () -> Unit).invoke()
                    ChoiceIgnored -> {}
                }
                Unit
            }

            25 -> {
                val id = secondArg as String
                // The group comes from thirdArg and the id from secondArg.
                val event = OptionSelected(thirdArg as OptionGroup, id)
                (firstArg as (Any?) -> Unit).invoke(event)
                Unit
            }

            else -> {
                // Any kind outside 0 to 25, such as 26 or -1, lands here. It records the
                // template's mode and prompt, then runs thirdArg.
                val template = secondArg as Template
                (firstArg as GrokAnalyticsTracker).track(
                    AnalyticsEvent.IMAGE_TEMPLATE_CLICKED,
                    Pair("template_mode", template.mode),
                    Pair("template_prompt", template.prompt),
                )
                (thirdArg as () -> Unit).invoke()
                Unit
            }
        }
    }
}
