/*
 * Packs twelve unrelated two-argument callbacks into one class. branch selects the body, and each
 * body casts the two captures to the types it needs. Branch 0 scrolls, branches 1 and 5 react to
 * media player events, 2 and 3 measure layouts, 6 builds a TaskListComponent, 7 passes selection
 * state to a menu helper, 8 feeds an animatable, 9 dispatches slot values and 10 wraps attribute
 * updates. Any other value adds a message action button. A caller must pair each branch with
 * captures of matching types, or the casts throw ClassCastException.
 */
package app.compose.state

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.layout.MeasurePolicy
import androidx.media3.common.BasePlayer
import androidx.media3.common.Timeline
import androidx.media3.common.Player
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.foundation.layout.Arrangement
import android.content.Context
import androidx.media3.exoplayer.ExoPlayer
import attributes.AttributeTarget
import attributes.AttributeUpdate
import callbacks.Callback
import chat.MessageAction
import chat.PrimaryMessageAction
import holders.TaggedHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import lambdas.TaggedCallback
import markup.MarkupElement
import messages.messageActionButton
import pages.PageContext
import playback.PlaybackStatus
import playback.PlaybackTracker
import playerext.currentStatus
import settings.TaskSettings
import taskdata.TaskDataSource
import taskfactory.TaskListComponent
import taskfactory.TaskListEntry
import tasks.TaskListScreen
import tasks.TaskPage
import ui.PageContent
import video.VideoStateHolder
import y4.i
import y4.w0
import y4.a

/**
 * Two-argument callback whose behaviour is picked by [branch]; [firstCapture] and
 * [secondCapture] hold the values the selected branch works on.
 */
class SwitchLambda(
    val branch: Int,
    val firstCapture: Any?,
    val secondCapture: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Constructor for branch 8. The FloatRef becomes firstCapture and the animatable becomes
     * secondCapture, which matches the casts in that branch.
     */
    constructor(animatableValue: l3.s_2, u: Ref.FloatRef) : this(8, u, animatableValue)

    /**
     * Only branches 2, 3 and 6 return their own value; every other branch falls through to Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            0 -> { // scrolls by the change since the last value
                val newOffset = p1 as Float
                val velocity = p2 as Float
                val u = firstCapture as Ref.FloatRef
                val offset = secondCapture as ScrollingScope
                val paddingOffset = u.element
                // Example: u holds 10 and the animation reports 25, so delta is 15. u then
                // advances only by what scrollBy returns, say 12, leaving 22. The next step's
                // delta therefore still includes the 3 that was not returned.
                val delta = newOffset - paddingOffset
                u.element = paddingOffset + offset.scrollBy(delta)
            }
            1 -> { // follows the playback status of the tracked media item
                val player = p1 as Player
                val events = p2 as Player.Events
                val streamState = firstCapture as PlaybackTracker
                val t0 = streamState.player as BasePlayer
                val timeline = (t0 as T5.G_2).v()
                // An empty timeline gives a null media id, which matches only when the tracked id
                // is null too.
                val mediaId = if (!timeline.p()) {
                    timeline.m(t0.r(), t0.a, 0L).c?.a
                } else {
                    null
                }
                if (mediaId == streamState.mediaId && events.a(4)) {
                    val playState = currentStatus(streamState.player)
                    val playWhenReady = secondCapture as Ref.BooleanRef
                    // Once READY is seen, the flag stays true. An ENDED status seen before that is
                    // published as IDLE instead of ENDED.
                    if (playState == PlaybackStatus.READY) {
                        playWhenReady.element = true
                    }

                    val capturedPlayState = streamState.status
                    if (playState == PlaybackStatus.ENDED && !playWhenReady.element) {
                        capturedPlayState.value = PlaybackStatus.IDLE
                    } else {
                        capturedPlayState.value = playState
                    }
                }
            }
            2 -> { // subcomposes the content and measures it with the captured policy
                val messageSender = p1 as SubcomposeMeasureScope
                val msg = p2 as y4.b_2
                val dispatchMsg = J2.B_2(messageSender, msg.a)
                val selectiveExecutor = J2.z_2(0, secondCapture as w3.d_2, dispatchMsg)
                // Content is subcomposed under the Unit slot key. The captured policy then
                // measures the resulting measurables with the same constraints.
                val effects = messageSender.o(Unit, w3.d_2(-431986394, selectiveExecutor, true))
                return (firstCapture as MeasurePolicy).b(messageSender, effects, msg.a)
            }
            3 -> { // computes the grid's cell sizes and positions
                val measure = p1 as y4.d_2
                val constraints = p2 as y4.b_2
                // A width of Int.MAX_VALUE is passed to I2.b_2.a with the message shown, because
                // every cell size is computed from that width.
                if (y4.b_2.i(constraints.a) == Int.MAX_VALUE) {
                    I2.b_2.a("LazyVerticalGrid's width should be bound by parent.")
                }

                val minSize = y4.b_2.i(constraints.a)
                val slotsFun = firstCapture as M2.d_2
                val arrangement = secondCapture as Arrangement.Horizontal
                val spacing = measure.w0(arrangement.getSpacing_D9Ej5fM())
                // slotsFun gets the width and the spacing in pixels and returns one size per cell.
                // The arrangement then fills positions with one offset per cell, laid out left to
                // right.
                val slots = slotsFun.a(measure, minSize, spacing).toIntArray()
                val positions = IntArray(slots.size)
                arrangement.a(measure, minSize, slots, LayoutDirection.Ltr, positions)
                return TaggedHolder(12, slots, positions, false)
            }
            4 -> { // applies the change since the last value and adds what was used
                val pos = p1 as Float
                val delta = p2 as Float
                val u = firstCapture as Ref.FloatRef
                // Example: u holds 5 and pos is 8, so d is 3. Whatever parent.b.a returns for 3 is
                // added to u, so u follows the amount actually applied rather than pos itself.
                val d = pos - u.element
                val parent = secondCapture as L2.x_2
                val velocity = parent.b.a(d)
                u.element += velocity
            }
            5 -> { // keeps the video state in step with player events
                val player = p1 as Player
                val events = p2 as Player.Events
                val holder = firstCapture as VideoStateHolder
                val sizeEvent = events.a.get(25)
                val exoPlayer = secondCapture as ExoPlayer
                // Each flag in events is checked on its own, so a single callback can update the
                // size, the placeholder and the tracked item together.
                if (sizeEvent) {
                    val impl = player as T5.G_2
                    impl.a0()
                    if (impl.i0 != L5.k0_2.d && impl.z() != 1) {
                        val pos = holder.computeSize(exoPlayer)
                        holder.sizeState.value = pos
                    }
                }
                if (events.a.get(26)) {
                    holder.placeholderState.value = false
                }
                if (events.a.get(2)) {
                    val m = exoPlayer as BasePlayer
                    val timeline = if (m.c(17)) {
                        (m as T5.G_2).v()
                    } else {
                        L5.Z_2.a
                    }
                    // An empty timeline clears the tracked uid and then refreshes.
                    if (timeline.p()) {
                        holder.trackedUid = null
                        holder.refresh(exoPlayer)
                    } else {
                        val period = Timeline.Period()
                        // When this holds, the uid of the player's current period becomes the
                        // tracked uid.
                        val isCurrentTimeValid = m.c(30) && (m as T5.G_2).w().a.isNotEmpty()
                        if (isCurrentTimeValid) {
                            val index = timeline.f((m as T5.G_2).s(), period, true).b
                            holder.trackedUid = index
                            holder.refresh(exoPlayer)
                        } else {
                            // Otherwise the stored uid is kept only if it is still in the timeline
                            // and maps to the player's current window. A missing uid (index -1) or
                            // a window mismatch clears it before refreshing. A match leaves the
                            // holder untouched.
                            val currentItemUid = holder.trackedUid
                            if (currentItemUid != null) {
                                val index = timeline.b(currentItemUid)
                                if (index == -1) {
                                    holder.trackedUid = null
                                    holder.refresh(exoPlayer)
                                } else {
                                    val newWindowIndex = timeline.f(index, period, false).c
                                    if ((m as T5.G_2).r() != newWindowIndex) {
                                        holder.trackedUid = null
                                        holder.refresh(exoPlayer)
                                    }
                                }
                            } else {
                                holder.refresh(exoPlayer)
                            }
                        }
                    }
                }
            }
            6 -> { // builds the task list component for a page
                val page = p1 as TaskPage
                val ctx = p2 as PageContext
                val screen = secondCapture as TaskListScreen
                // Bundles the screen's page content with a bound reference to onNewTaskClick under
                // tag 26.
                val composables = TaggedHolder(
                    26,
                    screen.pageState.content as PageContent,
                    screen::onNewTaskClick,
                    false,
                )
                val actions = (firstCapture as TaskListEntry).factory
                // The data source, coroutine context and settings come from the entry factory's
                // providers each time this branch runs.
                val viewState = actions.dataSourceProvider.get() as TaskDataSource
                val viewEffect = actions.contextProvider.get() as kotlin.coroutines.CoroutineContext?
                val localization = actions.settingsProvider.instance as TaskSettings
                return TaskListComponent(
                    ctx,
                    composables,
                    viewState,
                    viewEffect,
                    localization,
                )
            }
            7 -> { // shows the context menu for the current selection
                val appBarHeight = p1 as V2.a_2
                val composables = p2 as Context
                val playerResource = firstCapture as text.selection.P0_2
                val showPlayerHeight = playerResource.l.value as Boolean
                val media = playerResource.m()
                val tracks = media?.Y
                val bitmapSurface = playerResource.v
                val compositionContext = playerResource.b
                // With no bitmapSurface the viewport stays null and the helper gets no range.
                val viewPort = if (bitmapSurface != null) {
                    // maps both packed ends of the range through the offset mapping
                    val range = bitmapSurface.a
                    // Example: a range of (3 shl 32) or 7 maps offsets 3 and 7 through
                    // compositionContext.q.
                    l4.l0_2(
                        Va.v0_2.i(
                            compositionContext.q((range shr 32).toInt()),
                            compositionContext.q((range and 0xffffffffL).toInt()),
                        ),
                    )
                } else {
                    null
                }
                // The callback receives the selection holder, the CoroutineScope from
                // secondCapture and the Context, under tag 18.
                h3.z_2.a(
                    appBarHeight,
                    composables,
                    showPlayerHeight,
                    tracks,
                    viewPort,
                    playerResource.i,
                    TaggedCallback(playerResource, secondCapture as CoroutineScope, composables, 18),
                )
            }
            8 -> { // forwards both values to the animatable and remembers the first
                val panChange = p1 as Float
                val rotationChange = p2 as Float
                val animatableValue = secondCapture as l3.s_2
                // Both values go to separate members of the animatable, but only the first is kept
                // in u.
                animatableValue.a.j.g(panChange)
                animatableValue.a.k.g(rotationChange)
                val u = firstCapture as Ref.FloatRef
                u.element = panChange
            }
            9 -> { // dispatches a slot value by its kind
                val type = p1 as Int
                val assembler = firstCapture as w3.k_2
                // Values of any other type are ignored, and so is an S0_2 wrapping an o3.p. Other
                // S0_2 values and G0 values are first written into the tree at index type, then
                // passed on.
                if (p2 is o3.j_2) {
                    assembler.f.b(p2 as o3.j_2)
                } else if (p2 is o3.S0_2) {
                    val point = p2 as o3.S0_2
                    if (point.a is o3.p) {
                        // nothing to do for this kind of value
                    } else {
                        val tree = secondCapture as o3.d1_2
                        o3.t_2.f(tree, type, p2)
                        assembler.e(point)
                    }
                } else if (p2 is o3.G0) {
                    val text = p2 as o3.G0
                    val tree = secondCapture as o3.d1_2
                    o3.t_2.f(tree, type, p2)
                    text.e()
                }
            }
            10 -> { // wraps an element and its value and hands them on
                val id = p1 as MarkupElement
                val info = p2 as String
                val callback = secondCapture as AttributeTarget
                // The update pairs the AttributeTarget with the element and its string, then goes
                // to the function held in firstCapture.
                val channel = AttributeUpdate(callback, id, info)
                (firstCapture as Function1<Any?, Any?>).invoke(channel)
            }

            else -> { // adds a button for one message action
                // Every branch value not matched above ends up here, including values above 10.
                // The action counts as primary only when it equals PrimaryMessageAction.
                val subcompose = p1 as L2.w_2
                val measurement = p2 as MessageAction
                messageActionButton(
                    subcompose,
                    measurement,
                    TaggedAction(measurement, firstCapture as Callback, secondCapture as Callback, 24),
                    measurement == PrimaryMessageAction,
                )
            }
        }
        return Unit
    }
}
