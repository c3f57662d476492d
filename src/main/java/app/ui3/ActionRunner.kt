/*
 * Runs one of 29 captured actions, chosen by the integer kind. The constructor stores the kind and
 * two captured values, target and extra. invoke casts those two values to the types that kind
 * expects and runs the matching branch. The actions include opening a post URL, binding cameras,
 * forwarding events to callbacks, trimming a back stack, sending a classification intent and
 * computing packed selection positions. Most branches return Unit. Kind 4 returns a Boolean, kind
 * 23 returns a String, and the others return whatever their final call gives. A wrong pairing of
 * kind and values fails with a ClassCastException at invoke time, not at construction.
 */
package app.ui3

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.compose.runtime.MutableState
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.ImageDecoder
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.LifecycleOwner as E_2
import app.feedback.AnalyticsEvent
import app.camera.CameraController
import app.format.AndroidStringFormatter
import app.format.FormatEvent
import app.subscription.OfferChoice
import app.subscription.OfferDetails
import app.subscription.SuperGrokComponent
import app.text.TextHolder
import app.grok.voice.PermissionRationaleHandler
import app.grok.voice.VoiceModeController
import app.grok.voice.VoiceModePermissionRationale
import app.voice.VoiceModeSession
import grok_api.XPost
import io.intercom.android.sdk.blocks.ConversationRatingCard
import io.intercom.android.sdk.helpcenter.search.ArticleSearchResultRow
import io.intercom.android.sdk.m5.helpcenter.ui.components.a
import java.util.HashSet
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import l4.c
import okio.buffer
import G3.a
import y4.a
import y4.b

/**
 * Runs one of several captured actions, selected by [kind], using the captured [target] and
 * [extra] values.
 */
class ActionRunner(
    val kind: Int,
    val target: Any?,
    val extra: Any?,
) : () -> Any? {

    /**
     * Fixes kind to 11, so invoke trims navigatorState's back stack at entry; the Boolean
     * parameter is ignored.
     */
    constructor(navigatorState: V6.p, entry: NavBackStackEntry, unused: Boolean) : this(11, navigatorState, entry)

    /**
     * Fixes kind to 16 and swaps the argument order so that target is the classification and extra
     * is the context, which matches the casts in branch 16.
     */
    constructor(context: Context, classification: TextClassification) : this(16, classification, context)

    /**
     * Every cast here is unchecked until it runs; the else branch catches any kind outside 0 to
     * 28, negatives included.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val post = target as XPost
            val url = "https://x.com/${post.username}/status/${post.post_id}"
            val context = extra as Context
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            Unit
        }
        1 -> {
            (target as CameraController).bind(extra as E_2)
            Unit
        }
        2 -> {
            (target as Function1<FormatEvent, Unit>).invoke(extra as FormatEvent)
            Unit
        }
        3 -> {
            // Pairs the current state value with the listener's stored value through N2.q0_2 and
            // hands both to M2.q_2, whose return becomes the branch result.
            val value = (target as State<*>).value as M2.l_2
            val listener = extra as M2.M_2
            val originalValue = (listener.d.e as N2.X_2).value as zf.l_2
            val extraInfo = N2.q0_2(originalValue, value)
            M2.q_2(listener, value, extraInfo)
        }
        4 -> run {
            val controller = target as O1.i0_2
            val config = controller.m
            val streamConfigurationMap = extra as List<*>
            // The stream use case characteristic exists only from API 33, so older releases answer
            // false without querying.
            if (Build.VERSION.SDK_INT >= 33) {
                // Null or empty use cases give false; when use cases are present, an empty stream
                // list gives true because all is vacuously true.
                val streamUseCases = config.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                streamUseCases?.takeIf { it.isNotEmpty() }
                    ?.let { useCases ->
                        val set = HashSet<Long>()
                        // Copies the use cases into a HashSet so each membership check in the all
                        // below is a lookup rather than a scan of the array.
                        for (i in useCases) set.add(i)
                        // With use cases {1, 4}, streams whose c.x values are 1 and 4 pass, while
                        // any stream with 3 makes the whole result false.
                        streamConfigurationMap.all { au ->
                            (au as c2.w0_2).c.x in set
                        }
                    } ?: false
            } else {
                false
            }
        }
        5 -> {
            val value = (target as State<*>).value as O2.d_2
            val listener = extra as O2.B_2
            val originalValue = (listener.c.h as N2.X_2).value as zf.l_2
            val extraInfo = N2.q0_2(originalValue, value)
            O2.e_2(listener, value, extraInfo)
        }
        6 -> {
            val result = extra as kotlin.jvm.internal.t_2
            // The holder is given to the Q7.x_2 listener, and whatever it holds by the end is
            // closed in finally.
            val resultHolder = Ref.ObjectRef<ImageDecoder>()
            val imageSource = target as Q7.A_2
            var closeable: Q7.B_2 = imageSource.a
            // The header is checked only when imageSource.c is set, by testing offset 0 against
            // Q7.u.b and then Q7.u.a.
            if (imageSource.c) {
                val buffer = closeable.b0()
                if (buffer.W(0L, Q7.u.b) || buffer.W(0L, Q7.u.a)) {
                    val buffered = Q7.t_2(closeable.b0()).buffer()
                    val context: Context = imageSource.b.a
                    // Reassigning closeable means the finally block closes this wrapper rather
                    // than the original source.
                    closeable = Q7.E_2(buffered, Q7.C_2(context, 1), null)
                }
            }
            try {
                ImageDecoder.decodeDrawable(
                    imageSource.a(closeable),
                    Q7.x_2(resultHolder, imageSource, result),
                )
            } finally {
                // Runs on success and on failure, closing the decoder first and then the source;
                // an empty holder skips only the decoder close.
                resultHolder.element?.close()
                closeable.close()
            }
        }
        7 -> {
            (target as SuperGrokComponent).launchBillingFlow(extra as OfferDetails)
            Unit
        }
        8 -> {
            (target as Function1<OfferChoice, Unit>).invoke(extra as OfferChoice)
            Unit
        }
        9 -> {
            val menuAnchor = target as q4.F_2
            val originalPositionState = extra as MutableState
            val originalPosition = (originalPositionState.value as q4.F_2).b
            // When b matches the stored anchor's b, the state is written only if c differs, so an
            // identical anchor leaves the state untouched; otherwise menuAnchor always replaces
            // it.
            if (l4.l0_2.c(menuAnchor.b, originalPosition)) {
                val originalState = originalPositionState.value as q4.F_2
                if (menuAnchor.c != originalState.c) originalPositionState.value = menuAnchor
            } else {
                originalPositionState.value = menuAnchor
            }
            Unit
        }
        10 -> {
            (target as () -> Any?).invoke()
            (extra as Ud.n_2).c.invoke()
            Unit
        }
        11 -> {
            val navigatorState = target as V6.p
            val itemToRemove = extra as NavBackStackEntry
            // Holding navigatorState.a while reading and rewriting b keeps other holders of that
            // lock from interleaving with this trim.
            synchronized(navigatorState.a) {
                val backStack = navigatorState.b
                // Keep the entries up to, but not including, the first one equal to itemToRemove.
                val kept = ArrayList<Any?>()
                // For stack [A, B, C, D] and itemToRemove C this leaves [A, B], so entries after
                // the match go too; if no entry is equal, the whole stack is kept.
                for (item in backStack.value as Iterable<*>) {
                    if (item as NavBackStackEntry == itemToRemove) break
                    kept.add(item)
                }
                backStack.k(null, kept)
            }
            Unit
        }
        12 -> {
            (target as W6.q_2).e(extra as NavBackStackEntry, false)
            Unit
        }
        13 -> {
            val getValue = extra as () -> Any?
            val value = getValue.invoke()
            (target as Ref.ObjectRef<Any?>).element = value
            Unit
        }
        14 -> {
            val handler = target as W2.e_2
            val event = extra as W2.h_2
            handler.d.invoke(event)
            Unit
        }
        15 -> {
            // The coordinates are fetched from the supplier only when invoke runs, then passed
            // through the target's F0 before y4.o_2 gives the branch result.
            val coordinates = (extra as () -> Any?).invoke() as Y3.M_2
            val position = vf.a_2.u((target as a3.e_2).F0(coordinates))
            y4.o_2(position)
        }
        16 -> {
            val classification = target as TextClassification
            val text = classification.text
            // The text's hash serves as the PendingIntent request code, so different texts get
            // separate request codes; null text uses 0.
            val uniqueId = text?.hashCode() ?: 0
            val intent = classification.intent
            val context = extra as Context
            val pendingIntent = PendingIntent.getActivity(context, uniqueId, intent, 201326592)
            // From API 34 the send carries options from H3.I_2.g and a CanceledException is
            // logged; on older releases plain send is used, and a cancellation propagates out of
            // invoke.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    val options = H3.I_2.g(ActivityOptions.makeBasic()).toBundle()
                    pendingIntent.send(options)
                } catch (e2: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e2")
                }
            } else {
                pendingIntent.send()
            }
            Unit
        }
        17 -> {
            val axisAnchors = extra as app.fling.F5_2
            // Builds a Zf.v_2 from the current f() of both anchors plus two zeros and hands it to
            // the target callback.
            val zfOffset = Zf.v_2(axisAnchors.c.f(), axisAnchors.d.f(), 0, 0)
            (target as Function1<Zf.v_2, Unit>).invoke(zfOffset)
            Unit
        }
        18 -> D8.a_2.Z(target as c9.l_2, extra as KSerializer<*>)
        19 -> {
            (target as () -> Any?).invoke()
            (extra as app.fling.U5_2).a()
            Unit
        }
        20 -> {
            val state = target as e3.Q_2
            // Does nothing while state.f is true; otherwise it calls F3.B_2.k1 only when the
            // node's I0 flag is set.
            if (!state.f) {
                val node = (extra as d3.z0_2).W0
                if (node.I0) {
                    F3.B_2.k1(node.Q0)
                }
            }
            Unit
        }
        21 -> {
            val controller = target as VoiceModeController
            val nudge = extra as VoiceModePermissionRationale
            val handler = PermissionRationaleHandler(controller, nudge, null)
            // launch returns immediately, so invoke completes before the rationale handler runs in
            // the controller's scope.
            controller.scope.launch(block = handler)
            Unit
        }
        22 -> {
            // Records the camera flip event before rebinding the session's camera to the given
            // lifecycle owner.
            val outcome = AnalyticsEvent.VOICE_MODE_CAMERA_FLIPPED
            val eventTracker = target as VoiceModeSession
            eventTracker.trackEvent(outcome)
            eventTracker.cameraController().bindToLifecycle(extra as E_2)
            Unit
        }
        23 -> {
            val error = target as Ref.IntRef
            // Returns a message rather than throwing, e.g. element 3 gives "Only found 3 digits in
            // a row, but need to parse " followed by whatever b() returns.
            val originalErrorMessage = extra as eg.h_2
            "Only found ${error.element} digits in a row, but need to parse ${originalErrorMessage.b()}"
        }
        24 -> {
            (target as P3.a_2).a(0)
            (extra as () -> Any?).invoke()
            Unit
        }
        25 -> {
            val corner = ((extra as MutableState).value as y4.s_2).a
            val rc = target as h3.p0_2
            // Packed NaN/NaN offset: an unspecified position.
            var position = 9205357640488583168L
            val offsetPx = rc.j()
            if (offsetPx != null) {
                val handle = rc.i()
                // A null handle or a -1 entry keeps the unspecified position, switch values 1 and
                // 2 use the offset's a or b field, and 3 throws because cursors are rejected.
                val branch = if (handle == null) -1 else h3.q0_2.`$SwitchMap$T2$e0`[handle.ordinal]
                if (branch != -1) {
                    position = when (branch) {
                        1 -> h3.r0_2.b(rc, corner, offsetPx.a)
                        2 -> h3.r0_2.b(rc, corner, offsetPx.b)
                        3 -> throw IllegalStateException("SelectionContainer does not support cursor")
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
            // Returns the packed position, either the unspecified one or the computed one, through
            // G3.e_2.
            G3.e_2(position)
        }
        26 -> {
            val corner = ((extra as MutableState).value as y4.s_2).a
            val rc = target as text.selection.P0_2
            // Packed NaN/NaN offset: an unspecified position.
            var newHandledPosition = 9205357640488583168L
            val offsetPx = rc.j()
            if (offsetPx != null) {
                val m = rc.m()
                // Requires m to be present with non-empty Y text; otherwise the unspecified
                // position is kept.
                if (m != null && m.Y.length != 0) {
                    val positionRatio = rc.q.value as T2.e0?
                    val branch = if (positionRatio == null) -1 else text.selection.R0_2.`$SwitchMap$T2$e0`[positionRatio.ordinal]
                    if (branch != -1) {
                        val offset = when (branch) {
                            // Splits rc.n().b into 32-bit halves: switch values 1 and 2 take the
                            // high half and 3 takes the low half, e.g. 0x0000000500000009 gives 5
                            // or 9.
                            1, 2 -> rc.n().b shr 32
                            3 -> rc.n().b and 0xFFFFFFFFL
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val offsetInt = offset.toInt()
                        val layoutResult = rc.d?.d()
                        if (layoutResult != null) {
                            val textLayoutInput = rc.d?.a?.a
                            if (textLayoutInput != null) {
                                val selectionItemStart = rc.b.q(offsetInt)
                                val currentIndex = Bf.n_2.p(selectionItemStart, 0, textLayoutInput.Y.length)
                                // Reinterprets the high 32 bits of d(offsetPx.a) as a float bit
                                // pattern.
                                val currentHeightPx = Float.fromBits((layoutResult.d(offsetPx.a) shr 32).toInt())
                                val align = layoutResult.a
                                val direction = align.b
                                val startOfLineIndex = direction.d(currentIndex)
                                val startOfLineLonger = align.e(startOfLineIndex)
                                val endOfLineLonger = align.f(startOfLineIndex)
                                // Sorting the two extents with min and max gives Bf.n_2.o an
                                // ascending pair whichever extent is larger.
                                val startOfLine = Bf.n_2.o(
                                    currentHeightPx,
                                    min(startOfLineLonger, endOfLineLonger),
                                    max(startOfLineLonger, endOfLineLonger),
                                )
                                // Passes when y4.s_2.b holds for corner and 0, or when the gap is
                                // within half of corner's high 32 bits using integer halving, e.g.
                                // for 40 or 41 the limit is 20, so heights 100 against 115 pass
                                // and 100 against 125 fail.
                                if (y4.s_2.b(corner, 0L) ||
                                    !(abs(currentHeightPx - startOfLine) > (corner shr 32).toInt() / 2)
                                ) {
                                    val lineTop = direction.f(startOfLineIndex)
                                    // Centre between f and b for the line, e.g. f giving 10 and b
                                    // giving 30 yields 20.
                                    val lineCenter = (direction.b(startOfLineIndex) - lineTop) / 2 + lineTop
                                    // Uses the same layout StateSetter uses, with raw float bits
                                    // of startOfLine in the high 32 bits and lineCenter in the low
                                    // 32 bits.
                                    newHandledPosition = (startOfLine.toRawBits().toLong() shl 32) or
                                        (lineCenter.toRawBits().toLong() and 0xFFFFFFFFL)
                                }
                            }
                        }
                    }
                }
            }
            G3.e_2(newHandledPosition)
        }
        27 -> {
            val composable = (extra as TextHolder).text
            // Wraps the holder's text in a formatter and passes that formatter to the target
            // callback.
            val location = AndroidStringFormatter(composable)
            (target as Function1<AndroidStringFormatter, Unit>).invoke(location)
            Unit
        }
        28 -> {
            val context = extra as Context
            ConversationRatingCard.a(target as ConversationRatingCard, context)
        }
        else -> a(
            target as Function1<Any?, Any?>,
            extra as ArticleSearchResultRow.ArticleResultRow,
        )
    }
}
