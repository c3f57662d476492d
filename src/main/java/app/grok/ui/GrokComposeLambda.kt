/*
 * Builds Compose UI content for three screens, chosen by an integer kind: kind 0 emits a
 * bottom-sheet column with a title, body text, a media list and a confirm button; kind 1 renders
 * image-feed content that switches between a detail view and the feed and can add a prompt dialog;
 * any other kind fills a box with a spaced item list. Two constructors fill five untyped fields
 * whose meaning depends on kind, and invoke casts them inside each branch. Each branch first reads
 * the changed bitmask to skip unchanged recompositions. Callbacks are cached with rememberedValue
 * and updateRememberedValue, so they are rebuilt only when the inputs they are keyed on change.
 */
package app.grok.ui

import app.compose.state.ActionRunner
import actions.ItemListLambda
import alignment.Alignments
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.a_2
import buttons.Buttons
import dialogs.PromptDialog
import env.FeedEnvironment
import events.EventReference
import feedui.ComponentActionLambda
import feedui.ImageFeedScreens
import image.FeedImage
import imagefeed.GrokImageFeedComponent
import app.imagefeed2.ImageFeedState
import keys.CompositeKeys
import app.compose.lambdas.DispatchLambda
import layout.Arrangements
import layout.ColumnLayout
import app.ui.chat.ColumnScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import app.ui.lazy.ItemState
import app.media.ui.MediaComposables
import navigation.Navigator
import node.UiNodeOps
import paddings.PaddingMath
import refs.FunctionRef
import app.image.model.MainMedia
import runtime.ComposeRuntime as NodeUpdater
import runtime.ValueHolder as ReadableHolder
import runtime.ValueHolder as StateHolder
import style.ButtonStyle
import support.ComposeSupport
import textlayout.TextAlignment
import theme.ThemeResources
import widgets.DialogConfirmLambda
import widgets.TextKt

/** Composable content lambdas for the age verification sheet and the image feed. */
class GrokComposeLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke: 0 and 1 are set explicitly, and every other value falls to the
     * box-content branch.
     */
    val kind: Int
    /**
     * The four data fields plus holder are cast differently per kind, so a caller must pass values
     * matching the kind it chooses or invoke throws ClassCastException.
     */
    val primary: Any?
    val secondary: Any?
    val target: Any?
    val handler: Any?
    val holder: Any?

    constructor(
        itemState: ItemState,
        feedState: ImageFeedState,
        image: FeedImage,
        onItem: Function1<*, *>,
        onSelect: Function1<*, *>
    ) {
        // Always kind 2, which reaches the else branch; image goes to target and onItem to
        // handler, matching the casts that branch uses.
        kind = 2
        primary = itemState
        secondary = feedState
        target = image
        handler = onItem
        holder = onSelect
    }

    /**
     * The third argument is stored in handler and the fourth in target, the reverse of their order
     * in the field list, so callers must follow this order.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, stateHolder: StateHolder, kind: Int) {
        this.kind = kind
        primary = first
        secondary = second
        handler = third
        target = fourth
        holder = stateHolder
    }

    /**
     * The receiver is the layout scope, composerArg the Composer and changedArg the change
     * bitmask; every branch returns Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // ModalBottomSheet content
                receiver as ColumnScope
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // The branch is skipped only when the masked bits equal 16 and the composer allows
                // skipping: changed = 16 gives 16 and skips, while changed = 17 gives 17 and
                // composes.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val fillMaxWidth = d_2.d(Modifier, 1.0f)
                val spacing = 16f
                // The same 16f value is reused as the button's horizontal inset, so changing
                // spacing moves both.
                val modifier = c_2.o(fillMaxWidth, 0.0f, 0.0f, 0.0f, spacing, 7)
                val horizontalAlignment = Alignments.centerHorizontally
                // The same horizontalAlignment is later handed to the media list, so the column
                // and the list stay aligned together.
                val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
                // These values are read before the node starts because they are written into the
                // node right after it is created or reused.
                val hashCode = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = ComposeSupport.materializeModifier(composer, modifier)
                val factory = UiNodeOps.factory

                // Emit the column's layout node
                composer.startReusableNode()
                // On first composition a new node is built from the factory; on later passes the
                // existing node is reused.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, UiNodeOps.setMeasurePolicy)
                NodeUpdater.set(composer, localMap, UiNodeOps.setCompositionLocals)
                val setHash = UiNodeOps.setCompositeKeyHash
                // The composite key hash is rewritten only on insert or when it differs from the
                // stored value, which avoids a redundant node update on every pass.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    CompositeKeys.update(hashCode, composer, hashCode, setHash)
                }
                NodeUpdater.set(composer, materialized, UiNodeOps.setModifier)

                val titleText = ThemeResources.stringResource(composer, 2131820586)
                val titleStyle = ThemeResources.typography(composer).titleLarge
                TextKt.Text(
                    titleText, c_2.o(d_2.d(Modifier, 1.0f), 0.0f, 0.0f, 0.0f, 4f, 7), 0L,
                    null, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, titleStyle, composer,
                    48, 0, 130044
                )
                val bodyText = ThemeResources.stringResource(composer, 2131820585)
                val bodyStyle = ThemeResources.typography(composer).bodyLarge
                TextKt.Text(
                    bodyText, c_2.o(d_2.d(Modifier, 1.0f), 0.0f, 0.0f, 0.0f, 12f, 7), 0L,
                    null, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, bodyStyle, composer,
                    48, 0, 130044
                )

                val listModifier = d_2.e(d_2.d(Modifier, 1.0f), 240f)
                val arrangement = Arrangements.center
                composer.startReplaceGroup(-1633490746)
                // The list is both the key for the cached click handler and a value captured
                // inside it.
                val list = secondary as List<*>
                val listChanged = composer.changed(list)
                var setOnQuickShortcutClick = composer.rememberedValue()
                val mainMedia = holder as MainMedia
                // The handler is rebuilt only when the list changes or nothing is cached yet;
                // mainMedia is captured but not checked, so a new mainMedia with the same list
                // keeps the older handler.
                if (listChanged || setOnQuickShortcutClick === Composer.Empty) {
                    setOnQuickShortcutClick = DispatchLambda(22, list, mainMedia)
                    composer.updateRememberedValue(setOnQuickShortcutClick)
                }
                val onItemClick = setOnQuickShortcutClick as Function1<*, *>
                composer.endReplaceGroup()
                MediaComposables.ComponentContent(
                    listModifier, primary as ItemState, null, false, arrangement, horizontalAlignment, null, false, null,
                    onItemClick, composer, 221190, 460
                )
                // Sits between the media list and the confirm button.
                ComposeSupport.Separator(composer, 0)

                val buttonText = ThemeResources.stringResource(composer, 2131820584)
                val buttonStyle = ButtonStyle()
                val buttonModifier = c_2.m(
                    d_2.d(a_2.a(Modifier, "age_verification_confirm_button"), 1.0f), spacing, 0.0f, 2
                )
                // The runner is keyed on both callbacks: if either onConfirm or onDismiss changes,
                // a new ActionRunner is built.
                composer.startReplaceGroup(-1746271574)
                val onConfirm = handler as Function1<*, *>
                val confirmChanged = composer.changed(onConfirm)
                val onDismiss = target as Action
                val anyChanged = confirmChanged or composer.changed(onDismiss)
                var runner = composer.rememberedValue()
                if (anyChanged || runner === Composer.Empty) {
                    runner = ActionRunner(onConfirm, onDismiss, mainMedia, 7)
                    composer.updateRememberedValue(runner)
                }
                val onClick = runner as Action
                composer.endReplaceGroup()
                Buttons.PrimaryButton(
                    buttonModifier, buttonText, null, buttonStyle, null, null, null, null, false, null, onClick,
                    composer, 6, 0, 1012
                )
                // Closes the node opened by startReusableNode.
                composer.endNode()
                return Unit
            }
            1 -> {
                // Image feed scaffold content
                val innerPadding = receiver as PaddingValues
                val composer = composerArg as Composer
                val changed = (changedArg as Number).toInt()
                // When bits 6 are clear, the caller has not said whether innerPadding changed, so
                // the composer is asked: for changed = 16 and unchanged padding, dirty = 16 or 2 =
                // 18.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if (composer.changed(innerPadding)) 4 else 2)
                } else {
                    changed
                }
                // With dirty = 18, 18 and 0x13 is 18, so the branch is skipped when the composer
                // is skipping; if the padding changed, dirty = 20, and 20 and 0x13 = 16, so it
                // composes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                // The action lambda is keyed on the component instance, so a new component always
                // gets a fresh lambda.
                composer.startReplaceGroup(5004770)
                val component = primary as GrokImageFeedComponent
                val componentChanged = composer.changedInstance(component)
                var actionLambda = composer.rememberedValue()
                if (componentChanged || actionLambda === Composer.Empty) {
                    actionLambda = ComponentActionLambda(component, 3)
                    composer.updateRememberedValue(actionLambda)
                }
                val onAction = actionLambda as Action
                composer.endReplaceGroup()

                // The scaffold's inner padding is combined with the padding stored in secondary,
                // and the result is passed to whichever screen is shown.
                val padding = PaddingMath.plus(innerPadding, secondary as PaddingValues, composer)
                val state: ReadableHolder = holder as StateHolder
                // The state holder is read again at each use instead of once, so every read gets
                // the holder's value at that point.
                val showsDetail = (state.value as ImageFeedState).showsDetail
                val navigator = target as Navigator
                // The detail and feed paths open groups with different keys, so switching between
                // them replaces the group's contents instead of reusing mismatched slots.
                if (showsDetail) {
                    composer.startReplaceGroup(-2055840672)
                    val selectedImage = (state.value as ImageFeedState).selectedImage
                    // If showsDetail is true but no image is selected, the group opened above
                    // stays empty and no detail content is drawn.
                    if (selectedImage != null) {
                        val value = state.value as ImageFeedState
                        composer.startReplaceGroup(5004770)
                        val detailChanged = composer.changedInstance(component)
                        var itemReference = composer.rememberedValue()
                        if (detailChanged || itemReference === Composer.Empty) {
                            // Creates a function reference bound to this component's onEvent
                            // method; it is created only when the component instance changes.
                            itemReference = EventReference(
                                1, component, GrokImageFeedComponent::class.java, "onEvent",
                                "onEvent(Lai/x/grok/image/api/GrokImageFeedComponent\$Event;)V", 0, 11
                            )
                            composer.updateRememberedValue(itemReference)
                        }
                        val itemRef = itemReference as FunctionRef
                        composer.endReplaceGroup()
                        val onItemEvent = itemRef as Function1<*, *>
                        // The item handler is built from the selected image and its own onEvent
                        // reference before the detail screen is composed.
                        val itemHandler = ImageFeedScreens.rememberItemHandler(selectedImage, onItemEvent, composer, 8)
                        composer.startReplaceGroup(5004770)
                        val eventChanged = composer.changedInstance(component)
                        var eventReference = composer.rememberedValue()
                        // A second reference to the same onEvent, cached in its own group, serves
                        // as the screen-level event callback.
                        if (eventChanged || eventReference === Composer.Empty) {
                            eventReference = EventReference(
                                1, component, GrokImageFeedComponent::class.java, "onEvent",
                                "onEvent(Lai/x/grok/image/api/GrokImageFeedComponent\$Event;)V", 0, 12
                            )
                            composer.updateRememberedValue(eventReference)
                        }
                        val eventRef = eventReference as FunctionRef
                        composer.endReplaceGroup()
                        val onEvent = eventRef as Function1<*, *>
                        ImageFeedScreens.DetailContent(
                            handler as FeedEnvironment, selectedImage, value, navigator, padding, onAction,
                            itemHandler, onEvent, composer, 576
                        )
                    }
                    // Closes the detail group whether or not a selected image was found, keeping
                    // start and end calls balanced.
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-2055264847)
                    val value = state.value as ImageFeedState
                    composer.startReplaceGroup(5004770)
                    val feedChanged = composer.changedInstance(component)
                    var eventReference = composer.rememberedValue()
                    // The feed path caches its own onEvent reference in its own slot, keyed only
                    // on the component.
                    if (feedChanged || eventReference === Composer.Empty) {
                        eventReference = EventReference(
                            1, component, GrokImageFeedComponent::class.java, "onEvent",
                            "onEvent(Lai/x/grok/image/api/GrokImageFeedComponent\$Event;)V", 0, 13
                        )
                        composer.updateRememberedValue(eventReference)
                    }
                    val eventRef = eventReference as FunctionRef
                    composer.endReplaceGroup()
                    val onEvent = eventRef as Function1<*, *>
                    ImageFeedScreens.FeedContent(
                        handler as FeedEnvironment, value, onAction, onEvent, padding, navigator, composer, 64
                    )
                    composer.endReplaceGroup()
                }

                // Checked after the detail or feed content, so when a pendingDialog exists the
                // prompt is composed after that content.
                val pendingDialog = (state.value as ImageFeedState).pendingDialog
                if (pendingDialog != null) {
                    composer.startReplaceGroup(-1633490746)
                    // The non-short-circuit or makes both changed checks run on every pass, so the
                    // group always reads the same slots; the confirm lambda is rebuilt if either
                    // the component or the dialog changes.
                    val dialogChanged = composer.changedInstance(component) or composer.changedInstance(pendingDialog)
                    var confirmLambda = composer.rememberedValue()
                    if (dialogChanged || confirmLambda === Composer.Empty) {
                        confirmLambda = DialogConfirmLambda(12, component, pendingDialog)
                        composer.updateRememberedValue(confirmLambda)
                    }
                    val onConfirm = confirmLambda as Function1<*, *>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(5004770)
                    val dismissChanged = composer.changedInstance(component)
                    var dismissLambda = composer.rememberedValue()
                    // The dismiss lambda depends only on the component, so a new pendingDialog
                    // alone does not rebuild it.
                    if (dismissChanged || dismissLambda === Composer.Empty) {
                        dismissLambda = ComponentActionLambda(component, 4)
                        composer.updateRememberedValue(dismissLambda)
                    }
                    val onDismiss = dismissLambda as Action
                    composer.endReplaceGroup()
                    // Receives the cached confirm and dismiss callbacks, so a recomposition with
                    // the same component and dialog passes the same lambda instances.
                    PromptDialog.Show(0, composer, onConfirm, onDismiss)
                }
                return Unit
            }
            else -> {
                // BoxWithConstraints content
                val scope = receiver as BoxWithConstraintsScope
                val composer = composerArg as Composer
                var changed = (changedArg as Number).toInt()
                // Same derivation as the feed branch, but the result is written back into changed
                // because the scope bit is tested again below.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                // For example, changed = 16 with an unchanged scope becomes 18, and 18 and 0x13 =
                // 18, so the whole box content is skipped.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }

                val modifier = d_2.c(Modifier, 1.0f)
                // Items in the list are separated by 8f through this arrangement.
                val arrangement = Arrangements.spacedBy(8f)
                composer.startReplaceGroup(-1224400529)
                // The cached items lambda is rebuilt when any of five inputs changes: feed state,
                // image, either callback, or the scope, which counts as changed when the bits in
                // 0xe equal 4, as set above when composer.changed(scope) returned true.
                val anyChanged = composer.changedInstance(secondary as ImageFeedState) or
                    composer.changedInstance(target as FeedImage) or
                    composer.changed(handler as Function1<*, *>) or
                    ((changed and 0xe) == 4) or
                    composer.changed(holder as Function1<*, *>)
                var itemsLambda = composer.rememberedValue()
                if (anyChanged || itemsLambda === Composer.Empty) {
                    itemsLambda = ItemListLambda(
                        secondary as ImageFeedState, scope, target as FeedImage, handler as Function1<*, *>,
                        holder as Function1<*, *>, 6
                    )
                    composer.updateRememberedValue(itemsLambda)
                }
                val content = itemsLambda as Function1<*, *>
                composer.endReplaceGroup()
                // Unlike kind 0, no horizontal alignment is passed here, and content is the cached
                // items lambda built from the scope and feed data.
                MediaComposables.ComponentContent(
                    modifier, primary as ItemState, null, false, arrangement, null, null, false, null, content,
                    composer, 24582, 492
                )
                return Unit
            }
        }
    }
}
