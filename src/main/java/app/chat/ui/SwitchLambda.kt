/*
 * Dispatches one of 30 small behaviours on an integer tag, so a single `Function1` type can stand
 * in for many callbacks: drawing, placement, effects, semantics, state wiring, app start-up and
 * typeface resolution. Each `SwitchLambda` fixes `tag`, `first` and `second` when it is built, and
 * `invoke` casts those two captures and the call argument `p0` to the types its branch expects.
 * Some branches build further function objects from the same family, such as `SwitchLambda(3, …)`,
 * `SwitchProvider(4)` and several `SwitchAction` tags, and hand them to components that call them
 * later. The largest branches are tag 2, which builds or reuses the retained root component for an
 * activity, and tag 28, which chooses and loads a typeface for a font request; the final `else`
 * branch then stores typeface results in a cache.
 */
package app.chat.ui

import ai.x.grok.main.GrokActivity
import actions.Action
import android.graphics.Typeface
import android.net.Uri
import android.view.View
import anim.AnimatedValue
import async.Launches
import async.StartMode
import callbacks.LifecycleCallbacks
import collection.BoundedCache
import collection.KeyedTable
import collection.ObjectSet
import com.google.android.gms.internal.measurement.H1_2
import component.BackPressedCallbackAdapter
import component.ChildContext
import component.ChildStacks
import component.ConfigurationChangeCallback
import component.RetainedComponent
import component.RetainedComponentCallback
import composable.ComposableLambda
import content.ItemContent
import coroutine.Coroutines
import deeplink.DeepLink
import disposal.NoOpDisposable
import dispatch.HandlerDispatcher
import drawing.LayerDrawer
import drawscope.DrawingScope
import effects.EffectDisposer
import focus.FocusStatus
import fontcache.FontCache
import fonts.AsyncFontTask
import fonts.CachedFont
import fonts.DefaultFamily
import fonts.FontCacheKey
import fonts.FontListSpec
import fonts.FontLoadJob
import fonts.FontSource
import fonts.LoadStrategy
import fonts.NamedFamily
import fonts.PendingTypeface
import fonts.ReadyTypeface
import fonts.ResourceFontSource
import fonts.StyleValues
import fonts.TypefaceFamily
import fonts.TypefaceRequest
import fonts.TypefaceResolver
import fonts.TypefaceResultValue
import fonts.WeightValue
import geometry.PackedOffset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.GraphicsLayerScope
import graphics.Origins
import androidx.compose.ui.graphics.Brush
import handlers.ActionHandler
import holder.MutableHolder
import indicator.IndicatorState
import indicator.IndicatorTransforms
import instance.RetainedInstance
import interaction.Interaction
import interaction.InteractionEmitter
import layers.GraphicsLayer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import layoutarea.Area
import layoutarea.AreaLimit
import lazylist.LazyRowScope
import links.DeepLinkParser
import lists.ContainerReader
import lists.IndexedItems
import logging.LogRegistry
import logging.LogLevel
import markers.MarkerSerializer
import navigation.NavigationState
import navigation.StackNavigator
import observers.StateObserver
import options.OptionItem
import pager.PageState
import placement.MeasuredChild
import placement.PlacingScope
import retained.StateContainer
import retained.StateHolder
import retained.StateProvider
import root.RootChildFactory
import root.RootComponent
import root.RootConfig
import root.RootDependencies
import runtime.MutableValue
import runtime.ReadObserver
import saveable.SaveableEntry
import saveable.SaveableHolder
import screen.Screen
import semantics.SemanticsProps
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import sizing.SizeHolder
import stack.Stacks
import state.ObservableValue
import state.SaveableRegistry
import statebundle.Bundles
import support.FontResultCache
import support.LifecycleSubscriber
import tasks.PendingTask
import toggle.ToggleState
import typeface.PlatformTypefaces
import ui.textfield.ChatViewModel
import ui.textfield.InlineContentLayout
import ui.textfield.InlineContentMeasure
import ui.textfield.TextHighlight
import variation.FontVariations
import viewcompat.InsetsListenerCompat
import viewcompat.ViewCompatHelper
import widgets.Bounds
import widgets.BoundsChange
import widgets.DisposeHandle
import widgets.InsetsHolder
import widgets.OffsetNode
import widgets.OffsetStateNode

/**
 * Function object shared by several lambdas; [tag] selects which body runs,
 * [first] and [second] are the captured values.
 */
class SwitchLambda(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts its inputs without checking them first, so a `SwitchLambda` built with
     * captures of the wrong type fails with a ClassCastException when it is invoked, not when it
     * is built. Any tag outside 0 to 28 falls through to the `else` branch, which updates the font
     * result cache.
     */
    override fun invoke(p0: Any?): Any? =
        when (tag) {

            // Tag 0 draws the node's own content first and then paints the captured path with the
            // captured brush, so the path always appears on top of the content.
            0 -> run {
                val scope = p0 as ContentDrawScope
                scope.drawContent()
                scope.drawPath(first as Path, second as Brush)
                Unit
            }

            // Tag 1 ignores `p0` and passes the captured interaction to the captured emitter
            // through `tryEmit`; whatever that call returns is discarded.
            1 -> run {
                (first as InteractionEmitter).tryEmit(second as Interaction)
                Unit
            }

            // Tag 2 receives a possibly null URI and returns the `RootComponent`. The steps run in
            // this order: parse the link, log it, claim the saved-state key, restore saved state,
            // reuse or create the retained component, connect lifecycle, state and back-press
            // callbacks, and return the root.
            2 -> run {
                val uri = p0 as Uri?
                val activity = first as GrokActivity

                // With no URI there is nothing to parse, so `deepLink` stays null; the activity's
                // intent is passed to the parser alongside the URI.
                val deepLink = if (uri != null) DeepLinkParser.parse(uri, activity.intent) else null

                // Only writers whose minimum level is Debug or lower receive the message, so a
                // registry holding only higher-level writers logs nothing here.
                val debugWriters = LogRegistry.writers.values.filter {
                    it.minLevel <= LogLevel.Debug
                }
                val message = "HANDLE LINK $uri - $deepLink"
                for (writer in debugWriters) {
                    writer.debug(null, message, null)
                }

                val dependencies = second as RootDependencies
                // This factory becomes tag 3 and captures the dependencies and the parsed link. It
                // is handed to the `RetainedComponent` constructor, so it matters only when a new
                // component is created below.
                val componentFactory = SwitchLambda(3, dependencies, deepLink)
                val stateSaver = SwitchProvider(4)
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                // A bound reference, so the configuration callbacks can ask the activity whether
                // it is changing configuration at the moment each callback fires.
                val isChangingConfigurations = activity::isChangingConfigurations

                val key = "RootRetainedComponent"
                // Only one retained component may use this key per saved-state registry. Running
                // tag 2 a second time against the same activity throws IllegalStateException here,
                // before any state is consumed.
                check(activity.savedStateRegistry.getSavedStateProvider(key) == null) {
                    "Another retained component is already registered with the key: $key"
                }

                // The subscriber is given the activity lifecycle and an empty observer map before
                // `subscribe` is called on it further down.
                val lifecycleSubscriber = LifecycleSubscriber()
                lifecycleSubscriber.lifecycle = activity.lifecycle
                lifecycleSubscriber.observers = HashMap()

                val savedStateRegistry = activity.savedStateRegistry
                // Restored state for the key is consumed once and read into a container. On a
                // first launch there is none, so `restoredContainer` is null and the holder starts
                // empty.
                val restoredContainer = savedStateRegistry.consumeRestoredStateForKey(key)?.let {
                    Bundles.readContainer(it)
                }
                val stateHolder = StateHolder(restoredContainer)
                // Registering the provider means later saves of the activity write out whatever
                // `stateHolder` holds, including the marker and component state registered below.
                savedStateRegistry.registerSavedStateProvider(key, StateProvider(stateSaver, stateHolder))

                val store = H1_2.t(activity)
                val markerSerializer = MarkerSerializer
                // No marker means the saved state is not from this process: drop any stale instance
                val isFreshState = stateHolder.consume("RetainedComponent_state_marker", markerSerializer) == null
                // The marker is consumed before it is registered again. A state saved by this
                // holder therefore carries the marker on the next restore, and only a holder with
                // no marker counts as fresh.
                stateHolder.register("RetainedComponent_state_marker", markerSerializer, SwitchProvider(4))
                if (isFreshState) {
                    // On a fresh state, any component still held in the store under the key is
                    // removed; its coroutine scope is cancelled and the component destroyed, so it
                    // cannot be reused below.
                    val stale = store.instances.remove(key) as RetainedComponent?
                    if (stale != null) {
                        Coroutines.cancel(stale.scope)
                        stale.destroy()
                    }
                }

                // Get-or-create. An instance that survived a configuration change is reused as it
                // is, and only a miss builds a new component from the container saved under the
                // key, which is null when nothing was saved.
                var instance = store.get(key)
                if (instance == null) {
                    val container = stateHolder.consume(key, StateContainer.serializer()) as StateContainer?
                    instance = RetainedComponent(container, componentFactory)
                    store.put(key, instance)
                }
                val component = instance as RetainedComponent

                // Six callbacks link the component to the activity lifecycle: three
                // `RetainedComponentCallback` variants, plus three configuration-change variants
                // that also receive the `isChangingConfigurations` reference.
                lifecycleSubscriber.subscribe(
                    LifecycleCallbacks(
                        RetainedComponentCallback(component, 0),
                        RetainedComponentCallback(component, 1),
                        RetainedComponentCallback(component, 2),
                        ConfigurationChangeCallback(isChangingConfigurations, component, 0),
                        ConfigurationChangeCallback(isChangingConfigurations, component, 1),
                        ConfigurationChangeCallback(isChangingConfigurations, component, 2),
                    )
                )
                // The component's own state is saved under the same key through variant 3 of its
                // callback, which is the counterpart of the `consume(key, …)` call used when a new
                // component is created.
                stateHolder.register(key, StateContainer.serializer(), RetainedComponentCallback(component, 3))

                // Back handling is installed only when the activity exposes a dispatcher. The
                // adapter forwards to the component's back dispatcher, and it is registered with
                // the activity as lifecycle owner.
                if (onBackPressedDispatcher != null) {
                    val backCallback = BackPressedCallbackAdapter(component.backDispatcher)
                    // On dispose the component runs `SwitchAction` tag 6 with the adapter it was
                    // given.
                    component.onDispose = SwitchAction(6, backCallback)
                    onBackPressedDispatcher.addCallback(activity, backCallback)
                }

                // The value returned to the caller is the component's root, cast to
                // `RootComponent`.
                component.root as RootComponent
            }

            // Tag 3 is the component factory created in tag 2. It receives the child context and
            // builds a navigator plus a child stack whose first screen is the current value of the
            // app's screen state.
            3 -> run {
                val context = p0 as ChildContext
                // The pending deep link is kept in a mutable holder rather than passed as a plain
                // value, so `RootChildFactory` can read or replace it after the stack exists.
                val pendingLink = MutableHolder('\u0000', 7)
                pendingLink.value = second as DeepLink?
                val dependencies = first as RootDependencies
                val navigator = StackNavigator()
                // The stack uses `RootConfig.serializer()` to save its configurations and
                // `RootChildFactory` variant 0 to build a child for each configuration.
                val stack = ChildStacks.childStack(
                    context,
                    navigator,
                    RootConfig.serializer(),
                    Stacks.initialStackOf(dependencies.appState.screenState.value as Screen),
                    false,
                    RootChildFactory(0, dependencies, pendingLink),
                    24,
                )
                // The navigator and the stack it drives are returned together in the root
                // component.
                RootComponent(navigator, stack)
            }

            // Tag 4 places the measured child at the node's x and y, each rounded to whole pixels
            // by the placing scope.
            4 -> run {
                val scope = p0 as PlacingScope
                val node = first as OffsetNode
                val child = second as MeasuredChild

                // When the node is RTL-aware the child goes through `placeRelative`; otherwise
                // `place` is used with the given x and a layer value of 0.
                if (node.rtlAware)
                    PlacingScope.placeRelative(scope, child, scope.roundToPx(node.x), scope.roundToPx(node.y))
                else
                    scope.place(child, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)

                Unit
            }

            // Tag 5 places the child exactly as tag 4 does, but reads the offset and the RTL flag
            // from an `OffsetStateNode` instead of an `OffsetNode`.
            5 -> run {
                val scope = p0 as PlacingScope
                val node = first as OffsetStateNode
                val child = second as MeasuredChild

                if (node.rtlAware)
                    PlacingScope.placeRelative(scope, child, scope.roundToPx(node.x), scope.roundToPx(node.y))
                else
                    scope.place(child, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)

                Unit
            }

            // Tag 6 runs each time the insets holder is attached to a view. It returns a
            // `DisposeHandle` variant 0 that captures the same holder and view.
            6 -> run {
                val holder = first as InsetsHolder
                val view = second as View

                // The first user installs the listeners on the view
                if (holder.accessCount == 0) {
                    // A single listener object receives three roles: window insets, attach-state
                    // changes and insets animations.
                    val listener = holder.insetsListener
                    InsetsListenerCompat.setOnApplyWindowInsetsListener(view, listener)
                    // Insets are requested again right away only if the view is already attached;
                    // an unattached view relies on the attach listener registered next.
                    if (view.isAttachedToWindow)
                        view.requestApplyInsets()

                    view.addOnAttachStateChangeListener(listener)
                    ViewCompatHelper.setWindowInsetsAnimationCallback(view, listener)
                }

                // The count rises on every call, so only the call that sees zero installs the
                // listeners. For example, a second call sees 1 and skips straight to creating a
                // handle.
                holder.accessCount++
                DisposeHandle(0, holder, view)
            }

            // Tag 7 subscribes a `StateObserver` variant 0, which wraps the captured
            // `MutableValue`, to the observable value. It returns the cancellation handle wrapped
            // in an `EffectDisposer` variant 1.
            7 -> run {
                val state = second as MutableValue
                val observer = StateObserver(state, 0)
                val cancellation = (first as ObservableValue).subscribe(observer)

                EffectDisposer(1, cancellation)
            }

            // Tag 8 always stores the new checked value in the toggle state, then runs the
            // captured action only when the value is `true`.
            8 -> run {
                val checked = p0 as Boolean

                (first as ToggleState).setChecked(checked)

                if (checked)
                    (second as Action).invoke()

                Unit
            }

            // Tag 9 adds one lazy-row item per option, in the iteration order of the captured set.
            // Each item is built from an `ItemContent` variant 3 that holds that option and the
            // shared selection callback.
            9 -> run {
                val scope = p0 as LazyRowScope

                for (option in first as Set<*>) {
                    option as OptionItem
                    val onSelect = second as Function1<*, *>
                    val content = ItemContent(3, option, onSelect)
                    // The item key is null and the content is wrapped in a `ComposableLambda`; an
                    // empty set adds no items.
                    LazyRowScope.item(scope, null, ComposableLambda(-2082474428, content, true), 3)
                }
                Unit
            }

            // Tag 10 ignores `p0` and returns a `DisposeHandle` variant 1 that holds both captured
            // mutable values.
            10 -> run {
                val other = second as MutableValue

                DisposeHandle(1, first as MutableValue, other)
            }

            // Tag 11 calls the callback with the current page only when the pager has settled on
            // that page. For example, with current page 2 and settled page 1 nothing is called. In
            // both cases it returns a no-op disposable.
            11 -> run {
                val pageState = first as PageState

                if (pageState.currentPage() == (pageState.settledPage.value as Number).toInt())
                    (second as Function1<Any?, *>).invoke(pageState.currentPage())
                NoOpDisposable(1)
            }

            // Tag 12 maps an integer index to the item stored at that index and passes the item to
            // the captured function, returning that function's result.
            12 -> run {
                val index = p0 as Int
                val item = (second as IndexedItems).items[index]
                (first as Function1<Any?, *>).invoke(item)
            }

            // Tag 13 inserts the captured key into the registry's key collection and returns a
            // `DisposeHandle` variant 2 that holds the same registry and key.
            13 -> run {
                val registry = first as SaveableRegistry
                val key = second
                registry.keys.insert(key)

                DisposeHandle(2, registry, key)
            }

            // Tag 14 builds a `SaveableRegistry` from the captured holder and entry, together with
            // the restored map passed in as `p0`.
            14 -> run {
                val restored = p0 as Map<*, *>
                SaveableRegistry(first as SaveableHolder, restored, second as SaveableEntry)
            }

            // Tag 15 writes the focus flag into the mutable value before calling the callback with
            // the same flag, so the callback already sees the updated state.
            15 -> run {
                val status = p0 as FocusStatus
                (second as MutableValue).value = status.hasFocus()
                (first as Function1<Any?, *>).invoke(status.hasFocus())
                Unit
            }

            // Tag 16 places all the captured children through `SwitchAction` tag 15, with the
            // scope's frame-of-reference flag switched on only for the duration of that call.
            16 -> run {
                val scope = p0 as PlacingScope
                val placeAll = SwitchAction(15, second as ArrayList<*>)
                // The flag is set to true just before the placement call and reset to false right
                // after it, so it is never left set once this branch returns normally.
                scope.inFrameOfReference = true
                placeAll.invoke(scope)
                scope.inFrameOfReference = false
                (first as MutableValue).value
                Unit
            }

            // Tag 17 removes the captured pending task from the dispatcher's handler, so the task
            // will not run if it has not run already.
            17 -> run {
                (first as HandlerDispatcher).handler.removeCallbacks(second as PendingTask)
                Unit
            }

            // Tag 18 fetches a retained instance by string key from the child context's store. The
            // factory `p0` runs only on a miss, and its result is stored under the key, so later
            // calls with the same key return the same instance.
            18 -> run {
                val factory = p0 as Action
                val store = (first as ChildContext).retainedStore()
                val key = second as String

                var instance = store.get(key)
                if (instance == null) {
                    instance = factory.invoke() as RetainedInstance
                    store.put(key, instance)
                }
                instance
            }

            // Tag 19 measures the captured inline content list with the measure action and places
            // each resulting child.
            19 -> run {
                val scope = p0 as PlacingScope
                val measureAction = (second as InlineContentMeasure).measureAction

                val placements = InlineContentLayout.measure(first as List<*>, measureAction)

                // When `measure` returns null, nothing is placed.
                if (placements != null) {
                    val size = placements.size
                    for (i in 0 until size) {
                        // Each placement pairs a measured child with an optional offset provider;
                        // a null provider places the child at packed offset 0.
                        val placement = placements[i] as Pair<*, *>
                        val child = placement.first as MeasuredChild
                        val offsetProvider = placement.second as Action?
                        val offset =
                            if (offsetProvider != null)
                                (offsetProvider.invoke() as PackedOffset).packed
                            else
                                0L
                        // The packed offset is handed to `placeAt` exactly as the provider
                        // returned it, without being unpacked here.
                        PlacingScope.placeAt(scope, child, offset)
                    }
                }
                Unit
            }

            // Tag 20 clips a graphics layer to the shape of a highlighted text range. When the
            // current layout does not match the highlight, no shape or clip is set.
            20 -> run {
                val layer = p0 as GraphicsLayerScope
                val highlight = first as TextHighlight
                val text = highlight.text
                val layoutState = highlight.layoutState
                val current = layoutState.value as LayoutResult?
                val currentText = current?.input?.text

                var path: Path? = null
                // The highlight applies only when the current layout was produced from the same
                // text as the highlight, so a layout left over from older text is never used for
                // the clip.
                if (text == currentText) {
                    val layout = layoutState.value as LayoutResult?
                    if (layout != null) {
                        // The captured range is clamped against the layout; a null result means
                        // there is no range to draw, and the path stays null.
                        val span = TextHighlight.clampRange(second as TextSpanRange, layout)
                        if (span != null) {
                            val start = span.start
                            val end = span.end
                            val rangePath = layout.pathForRange(start, end)
                            val startBox = layout.boundingBox(start)
                            // `end` is exclusive, so the bounding box of the last highlighted
                            // character sits at `end - 1`.
                            val lastIndex = end - 1
                            val endBox = layout.boundingBox(lastIndex)
                            val paragraphs = layout.paragraphs
                            // On a single line the path is shifted by the smaller of the two left
                            // edges; across lines the horizontal shift is 0. For example, with a
                            // one-line range whose start box is at left 40, top 10 and whose end
                            // box is at left 80, the path is translated by (-40, -10).
                            val left =
                                if (paragraphs.lineOf(start) == paragraphs.lineOf(lastIndex))
                                    minOf(endBox.left, startBox.left)
                                else
                                    0.0f
                            // Packed (left, top) offset with both sign bits flipped, i.e. moved to the origin
                            rangePath.translate(
                                ((left.toRawBits().toLong() shl 32)
                                        or (startBox.top.toRawBits().toLong() and 0xffffffffL))
                                        xor 0x8000000080000000UL.toLong()
                            )
                            path = rangePath
                        }
                    }
                }

                // The layer is given a shape and clipping only when a path was built; otherwise
                // the layer's shape and clip are left as they were.
                val shape = if (path != null) ChatViewModel(path) else null
                if (shape != null) {
                    layer.setShape(shape)
                    layer.setClip(true)
                }
                Unit
            }

            // Tag 21 rebuilds navigation state from a saved container. It uses the list the reader
            // extracts when there is one, and only otherwise calls the action for an initial list.
            21 -> run {
                val container = p0 as StateContainer
                val saved = (first as ContainerReader).invoke(container) as List<*>?
                val items = saved ?: (second as Action).invoke() as List<*>
                NavigationState(items)
            }

            // Tag 22 sets three semantics properties: a traversal index of 1, the captured content
            // description, and a click handler that wraps the captured action in `ActionHandler`
            // variant 6.
            22 -> run {
                val receiver = p0 as SemanticsPropertyReceiver

                SemanticsProps.setTraversalIndex(receiver, 1.0f)
                SemanticsProps.setContentDescription(first as String, receiver)
                SemanticsProps.setOnClick(receiver, ActionHandler(6, second as Action))
                Unit
            }

            // Tag 23 scales the indicator layer by the current animation progress and moves the
            // transform origin vertically by the indicator offset.
            23 -> run {
                val layer = p0 as GraphicsLayerScope
                val offset = (first as IndicatorState).indicator.offset.floatValue()
                // Height is the low 32 bits of the packed size
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())

                // The guard skips every change when the offset or height is NaN, and when the
                // height is 0, since the origin below divides by the height.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val progress = ((second as AnimatedValue).currentValue() as Number).toFloat()
                    layer.setScaleX(IndicatorTransforms.horizontalScale(layer, progress))
                    layer.setScaleY(IndicatorTransforms.verticalScale(layer, progress))
                    // The vertical origin is the offset plus the height, divided by the height,
                    // and the horizontal origin is fixed at 0.5. For example, an offset of 20 with
                    // a height of 100 gives 1.2, while an offset of 0 gives 1.0.
                    layer.setTransformOrigin(Origins.transformOrigin(0.5f, (offset + height) / height))
                }
                Unit
            }

            // Tag 24 stores the pairing of the current and the requested bounds as a
            // `BoundsChange` in the size holder's state, replacing any earlier value.
            24 -> run {
                val requested = p0 as Bounds
                val current = second as Bounds
                val change = BoundsChange(current, requested)
                (first as SizeHolder).state.value = change
                Unit
            }

            // Tag 25 forwards the drawing scope and the captured graphics layer to the layer
            // drawer.
            25 -> run {
                (first as LayerDrawer).invoke(p0 as DrawingScope, second as GraphicsLayer)
                Unit
            }

            // Tag 26 is a predicate. It returns true when there is no limit, or when the area's
            // height is strictly below the limit; for example, a height of 300 against a maxHeight
            // of 300 gives false.
            26 -> run {
                val area = p0 as Area
                val limit = second as AreaLimit?
                limit == null || area.bounds.height() < limit.maxHeight
            }

            // Tag 27 records the read of `p0` with the observer every time, and adds `p0` to the
            // key set only when that set is not null.
            27 -> run {
                (first as ReadObserver).recordRead(p0)
                val keys = second as ObjectSet?
                keys?.add(p0)
                Unit
            }

            // Tag 28 resolves a typeface request. A font-list family is first narrowed to the
            // fonts whose weight and style suit the request best, then those fonts are loaded in
            // order, and other family kinds map directly to platform typefaces. `p0` is the
            // callback handed to any async load that this branch starts.
            28 -> run {
                val resolver = first as TypefaceResolver
                val request = second as TypefaceRequest
                val onAsyncLoaded = p0 as Function1<*, *>
                val asyncAdapter = resolver.asyncAdapter
                val platformLoader = resolver.platformLoader
                val fallback = resolver.fallback
                val family = request.family

                var result: Any? = null
                // Only font-list families go through matching and loading; for any other family
                // `result` stays null here and is resolved further down.
                if (family is FontListSpec) {
                    var fonts: List<*> = family.fonts
                    val weight = request.weight
                    val style = request.style

                    // The first pass keeps only fonts whose weight and style both equal the
                    // request. When that leaves something, the weight search below is skipped.
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        font as ResourceFontSource
                        if (font.weight == weight && StyleValues.equal(font.style, style)) {
                            matching.add(font)
                        }
                    }

                    // No exact match: pick the closest weight among fonts of the requested style
                    if (matching.isEmpty()) {
                        // The weight search runs only over fonts of the requested style. When no
                        // font has that style, every font stays a candidate.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (StyleValues.equal((font as ResourceFontSource).style, style)) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }

                        val requestedWeight = weight.value
                        // Light request, below LOWER_MATCH: the closest weight under the request
                        // wins, and the closest weight over it is used only if none lies under.
                        // For example, with weights 200, 300 and 600 and a request of 400 this
                        // yields 300.
                        if (weight.compareTo(WeightValue.LOWER_MATCH) < 0) {
                            // Light request: prefer the closest lighter weight
                            var lighter: WeightValue? = null
                            var heavier: WeightValue? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as ResourceFontSource).weight
                                val order = candidate.value.compareTo(requestedWeight)
                                val candidateValue = candidate.value
                                if (order < 0) {
                                    if (lighter == null || candidateValue.compareTo(lighter.value) > 0) {
                                        lighter = candidate
                                    }
                                } else {
                                    // This branch is reached only when the candidate is not
                                    // lighter, so the test holds only for an exact weight match.
                                    // In that case both bounds take that weight and the scan
                                    // stops.
                                    if (candidateValue.compareTo(requestedWeight) <= 0) {
                                        lighter = candidate
                                        heavier = lighter
                                        break
                                    }
                                    if (heavier == null || candidateValue.compareTo(heavier.value) < 0) {
                                        heavier = candidate
                                    }
                                }
                            }
                            // The closest heavier weight is used only when no lighter weight was
                            // found.
                            if (lighter == null) {
                                lighter = heavier
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                if ((font as ResourceFontSource).weight == lighter) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val upperBound = WeightValue.UPPER_MATCH
                            // Heavy request, above UPPER_MATCH: the same scan runs, but here the
                            // closest heavier weight wins, and the closest lighter weight is used
                            // only if none lies above.
                            if (weight.compareTo(upperBound) > 0) {
                                // Heavy request: prefer the closest heavier weight
                                var lighter: WeightValue? = null
                                var heavier: WeightValue? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFontSource).weight
                                    val order = candidate.value.compareTo(requestedWeight)
                                    val candidateValue = candidate.value
                                    if (order < 0) {
                                        if (lighter == null || candidateValue.compareTo(lighter.value) > 0) {
                                            lighter = candidate
                                        }
                                    } else {
                                        if (candidateValue.compareTo(requestedWeight) <= 0) {
                                            lighter = candidate
                                            heavier = lighter
                                            break
                                        }
                                        if (heavier == null || candidateValue.compareTo(heavier.value) < 0) {
                                            heavier = candidate
                                        }
                                    }
                                }
                                // Preferring the heavier weight is what separates this branch from
                                // the light case; the matching fonts are then collected in the
                                // same way.
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFontSource).weight == lighter) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // Regular request: look up to the upper bound first, then above it
                                var lighter: WeightValue? = null
                                var heavier: WeightValue? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as ResourceFontSource).weight
                                    // Regular request: this first scan considers only weights at
                                    // or below UPPER_MATCH. Among those it prefers the closest
                                    // weight at or above the request, and only otherwise the
                                    // closest below.
                                    if (candidate.value.compareTo(upperBound.value) <= 0) {
                                        val order = candidate.value.compareTo(requestedWeight)
                                        val candidateValue = candidate.value
                                        if (order < 0) {
                                            if (lighter == null || candidateValue.compareTo(lighter.value) > 0) {
                                                lighter = candidate
                                            }
                                        } else {
                                            if (candidateValue.compareTo(requestedWeight) <= 0) {
                                                lighter = candidate
                                                heavier = lighter
                                                break
                                            }
                                            if (heavier == null || candidateValue.compareTo(heavier.value) < 0) {
                                                heavier = candidate
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as ResourceFontSource).weight == lighter) {
                                        matching.add(font)
                                    }
                                }

                                // The list can be empty here only when no candidate font has a
                                // weight at or below UPPER_MATCH, because any weight chosen above
                                // comes from a font in the list.
                                if (matching.isEmpty()) {
                                    val lowerLimit = WeightValue.UPPER_MATCH
                                    var closestLighter: WeightValue? = null
                                    var closestHeavier: WeightValue? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as ResourceFontSource).weight
                                        // The fallback scan considers weights at or above
                                        // UPPER_MATCH and again prefers the closest heavier weight
                                        // over the closest lighter one.
                                        if (lowerLimit == null || candidate.value.compareTo(lowerLimit.value) >= 0) {
                                            val order = candidate.value.compareTo(requestedWeight)
                                            val candidateValue = candidate.value
                                            if (order < 0) {
                                                if (closestLighter == null ||
                                                    candidateValue.compareTo(closestLighter.value) > 0
                                                ) {
                                                    closestLighter = candidate
                                                }
                                            } else {
                                                if (candidateValue.compareTo(requestedWeight) <= 0) {
                                                    closestLighter = candidate
                                                    closestHeavier = closestLighter
                                                    break
                                                }
                                                if (closestHeavier == null ||
                                                    candidateValue.compareTo(closestHeavier.value) < 0
                                                ) {
                                                    closestHeavier = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (closestHeavier != null) {
                                        closestLighter = closestHeavier
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as ResourceFontSource).weight == closestLighter) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // An empty match list, for instance from an empty font list, skips every font
                    // in the loop below and goes straight to the fallback typeface.
                    val cache = asyncAdapter.cache
                    val count = matching.size
                    var index = 0
                    var pendingFonts: MutableList<FontSource>? = null
                    // The fonts are tried in match order until one gives a typeface. Async fonts
                    // that are not yet cached are gathered into `pendingFonts` along the way. For
                    // example, with [async A not cached, blocking B] the loop queues A, loads B
                    // and ends with the pair ([A], B).
                    while (true) {
                        val resolved: Pair<List<FontSource>?, Any?>
                        if (index < count) {
                            val font = matching[index] as FontSource
                            val strategy = (font as ResourceFontSource).loadingStrategy
                            // Strategy 0 loads the font blocking the caller, 1 loads it
                            // optionally, and 2 loads it asynchronously; any other value throws.
                            // Each cache lookup checks the recent cache first and then the
                            // permanent one, while holding the cache lock.
                            if (!LoadStrategy.equal(strategy, 0)) {
                                if (LoadStrategy.equal(strategy, 1)) {
                                    // Optional local font: a failed load moves on to the next font
                                    val cached = synchronized(cache.lock) {
                                        val cacheKey = FontCacheKey(font)
                                        (cache.recent as BoundedCache).get(cacheKey) as CachedFont?
                                            ?: (cache.permanent as KeyedTable).get(cacheKey) as CachedFont?
                                    }
                                    val loaded: Any?
                                    if (cached != null) {
                                        loaded = cached.value
                                    } else {
                                        // A load failure becomes null rather than being thrown,
                                        // and that outcome, null included, is passed to
                                        // `FontCache.store`.
                                        loaded = runCatching { platformLoader.load(font) }.getOrNull()
                                        FontCache.store(cache, font, platformLoader, loaded)
                                    }
                                    // A null load skips this font and moves on to the next match,
                                    // without affecting the fonts already queued.
                                    if (loaded == null) {
                                        index++
                                        continue
                                    }
                                    val styled = FontVariations.apply(
                                        request.variationSettings, loaded, font, request.weight, request.style
                                    )
                                    resolved = Pair(pendingFonts, styled)
                                } else {
                                    if (!LoadStrategy.equal(strategy, 2)) {
                                        throw IllegalStateException("Unknown font type $font")
                                    }
                                    // Async font: use it when cached, else queue it for loading
                                    val cacheKey = FontCacheKey(font)
                                    val cached = synchronized(cache.lock) {
                                        (cache.recent as BoundedCache).get(cacheKey) as CachedFont?
                                            ?: (cache.permanent as KeyedTable).get(cacheKey) as CachedFont?
                                    }
                                    // An async font that has not been cached yet is added to the
                                    // pending list and never loaded here; the loop keeps looking
                                    // for a font it can use at once.
                                    if (cached == null) {
                                        if (pendingFonts == null) {
                                            pendingFonts = mutableListOf(font)
                                        } else {
                                            pendingFonts.add(font)
                                        }
                                        index++
                                        continue
                                    }
                                    // An async font whose cached value is null is skipped, just as
                                    // an optional font is skipped after a failed load.
                                    val loaded = cached.value
                                    if (loaded == null) {
                                        index++
                                        continue
                                    }
                                    val styled = FontVariations.apply(
                                        request.variationSettings, loaded, font, request.weight, request.style
                                    )
                                    resolved = Pair(pendingFonts, styled)
                                }
                            } else {
                                // Blocking font: a failed load uses the fallback typeface
                                val cached = synchronized(cache.lock) {
                                    val cacheKey = FontCacheKey(font)
                                    (cache.recent as BoundedCache).get(cacheKey) as CachedFont?
                                        ?: (cache.permanent as KeyedTable).get(cacheKey) as CachedFont?
                                }
                                val loaded: Any?
                                if (cached != null) {
                                    loaded = cached.value
                                } else {
                                    // For a blocking font, an exception while loading is replaced
                                    // by the fallback typeface, and that fallback is what gets
                                    // stored in the cache for this font.
                                    loaded = try {
                                        platformLoader.load(font)
                                    } catch (e: Exception) {
                                        fallback.invoke(request)
                                    }
                                    FontCache.store(cache, font, platformLoader, loaded)
                                }
                                // A null from the cache or from the loader is also replaced by the
                                // fallback, so this path always produces a typeface and ends the
                                // loop.
                                val typeface = loaded ?: fallback.invoke(request)
                                val styled = FontVariations.apply(
                                    request.variationSettings, typeface, font, request.weight, request.style
                                )
                                resolved = Pair(pendingFonts, styled)
                            }
                        } else {
                            // Once every match has been tried without success, the fallback
                            // typeface is used, along with any fonts still pending.
                            resolved = Pair(pendingFonts, fallback.invoke(request))
                        }

                        val remaining = resolved.first
                        val typeface = resolved.second
                        // With no pending fonts, the typeface is final and is marked ready.
                        // Otherwise a load task for the pending fonts is launched in the adapter
                        // scope, it carries the current typeface and the `onAsyncLoaded` callback,
                        // and the branch returns a `PendingTypeface` that wraps the task.
                        if (remaining == null) {
                            result = ReadyTypeface(typeface, true)
                            break
                        }
                        val task = AsyncFontTask(
                            remaining, typeface, request, asyncAdapter.cache, onAsyncLoaded, platformLoader
                        )
                        Launches.launch(asyncAdapter.scope, null, StartMode.UNDISPATCHED, FontLoadJob(task, null), 1)
                        result = PendingTypeface(task)
                        break
                    }
                }

                // `result` is still null here only for families that are not font lists, since the
                // loop above always sets a result before it breaks.
                if (result == null) {
                    val platformFamily = request.family
                    val style = request.style
                    val weight = request.weight
                    val ready: ReadyTypeface? = when {
                        // A null or default family, and a named family, are created from platform
                        // typefaces with the requested weight and style; a typeface family returns
                        // the typeface it already holds.
                        platformFamily == null || platformFamily is DefaultFamily ->
                            ReadyTypeface(PlatformTypefaces.create(null, weight, style), true)

                        platformFamily is NamedFamily ->
                            ReadyTypeface(PlatformTypefaces.create(platformFamily.name, weight, style), true)

                        platformFamily is TypefaceFamily ->
                            ReadyTypeface(platformFamily.typefaceRef.typeface as Typeface, true)

                        else -> null
                    }
                    // A family of any other kind ends in IllegalStateException, and no result is
                    // produced.
                    if (ready == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = ready
                }
                result
            }

            else -> run {
                // Cache update for a typeface result, used for every tag outside 0 to 28.
                val cache = first as FontResultCache
                val request = second as TypefaceRequest
                val typefaceResult = p0 as TypefaceResultValue

                synchronized(cache.lock) {
                    // While the lock is held, a cacheable result is stored under its request. A
                    // result that is not cacheable removes any entry stored earlier for that
                    // request, so a stale result cannot be served.
                    if (typefaceResult.isCacheable())
                        (cache.results as BoundedCache).put(request, typefaceResult)
                    else
                        (cache.results as BoundedCache).remove(request)
                }
                Unit
            }

        }
}
