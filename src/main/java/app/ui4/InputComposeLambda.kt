/*
 * Renders several small composable pieces from one callable, with the piece chosen by kind: 0
 * gives three menu items, the first shown only when a context check passes; 1 gives a modifier
 * that draws a text cursor; 2 gives a labeled section; 3 gives an animated selectable choice item;
 * 4 gives a node that hosts an inline element; any other value gives an attachment tile. The four
 * stored values are cast to types that depend on the branch, so each construction site must put
 * matching objects in matching positions. Every remembered value follows one pattern: read the
 * next slot, rebuild it when a compared key changed or the slot is empty, then store it back. That
 * only works if groups and slot reads happen in the same order on every pass. Kinds 3 and 4 and
 * the tile also emit a layout node directly, creating it on insertion and updating its properties
 * on recomposition.
 */
package app.ui4

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalCursorBlinkEnabled
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import app.attachment.AttachmentActions
import app.attachment.AttachmentItem
import app.attachment.AttachmentMode
import app.attachment.EditableAttachmentMode
import app.attachment.ReadOnlyAttachmentMode
import app.attachment.RemoveAttachmentButton
import app.common.ItemSemantics
import app.compose.modifier.ReactionComponents
import app.compose.node.NodeUpdates
import app.compose.util.ComposeUtils
import app.function.Action
import app.inline.InlineElement
import app.inline.InlineScope
import app.layout.BoxLayouts
import app.layout.LayoutModifiers
import app.layout.SizeModifiers
import app.layout.measure.PlaceholderMeasurePolicy
import app.material.ChoiceItem
import app.material.FadeEffect
import app.material.ItemSelector
import app.material.MotionSchemes
import app.material.ScaleEffect
import app.material.tokens.MotionSchemeKey
import app.media.PlaceholderTab
import app.runtime.RuntimeFunctions
import app.text.cursor.MainMediaState
import app.text.draw.CursorDrawer
import app.text.field.CursorBlinkEffect
import app.text.field.TextInputState
import app.ui.theme.SharedElementScope
import app.upload.CompletedUpload
import app.upload.FailedUpload
import app.upload.PendingUpload
import app.upload.UploadStatusIndicator
import io.intercom.android.sdk.m5.helpcenter.ui.components.ComponentLambdas

/**
 * Stores four untyped values plus a kind selector; invoke casts each value to the type its branch
 * expects, so a value in the wrong position fails with a ClassCastException during composition.
 */
class InputComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Builds the kind 4 instance; the parameter order differs from the stored order, so the state
     * passed first lands in fourth and the element lands in first.
     */
    constructor(
        fourth: MutableState<*>,
        first: InlineElement,
        second: InlineScope,
        third: MutableState<*>,
    ) : this(first, second, third, fourth, 4)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()
                // The body is skipped only when flags has 16 set and 1 clear and the composer
                // allows skipping; for example, flags 16 skips, while flags 17 or 0 runs the body.
                if ((flags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val context = composer.consume(LocalContext)
                    // The flag is computed from the context on the first composition only and then
                    // reused, because no key is compared before the stored value is returned.
                    composer.startReplaceGroup(1849434622)
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = app.compose.util.ComposeUtils.isEnabled(context)
                        composer.updateRememberedValue(remembered)
                    }
                    val booleanValue = remembered as Boolean
                    composer.endReplaceGroup()
                    // Wrapping the optional first item in its own group keeps the slots read by
                    // the two later items at stable positions, whether or not that item appears.
                    composer.startReplaceGroup(1731110358)
                    val menuState = fourth as MutableState<*>
                    if (booleanValue) {
                        composer.startReplaceGroup(-1633490746)
                        val action = first as Action
                        // The click wrapper is rebuilt only when the action differs from the
                        // previous one, so a stable action reuses the stored wrapper.
                        val changed = composer.changed(action)
                        var item = composer.rememberedValue()
                        if (changed || item === Composer.Empty) {
                            // Each wrapper pairs an action with the shared menu state and an index
                            // (0, 1 or 2) that matches the order of the three items it is handed
                            // to.
                            item = MenuItemAction(action, menuState, 0)
                            composer.updateRememberedValue(item)
                        }
                        val onClick = item as Action
                        composer.endReplaceGroup()
                        app.compose.state.ScrollComponents.cameraMenuItem(onClick, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1633490746)
                    val action = second as Action
                    val changed = composer.changed(action)
                    var item = composer.rememberedValue()
                    if (changed || item === Composer.Empty) {
                        item = MenuItemAction(action, menuState, 1)
                        composer.updateRememberedValue(item)
                    }
                    val onClick = item as Action
                    composer.endReplaceGroup()
                    app.compose.state.ScrollComponents.mediaMenuItem(onClick, composer, 0)
                    composer.startReplaceGroup(-1633490746)
                    val lastAction = third as Action
                    val lastChanged = composer.changed(lastAction)
                    var lastItem = composer.rememberedValue()
                    if (lastChanged || lastItem === Composer.Empty) {
                        lastItem = MenuItemAction(lastAction, menuState, 2)
                        composer.updateRememberedValue(lastItem)
                    }
                    val onLastClick = lastItem as Action
                    composer.endReplaceGroup()
                    app.compose.state.ScrollComponents.fileMenuItem(onLastClick, composer, 0)
                }
                Unit
            }

            1 -> {
                // This branch returns a Modifier rather than Unit, so the caller must use its
                // result.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceGroup(-84507373)
                // The cursor state is rebuilt whenever the blink setting read from the composition
                // local changes, which drops whatever the previous state held.
                val booleanValue = composer.consume(LocalCursorBlinkEnabled)
                val blinkChanged = composer.changed(booleanValue)
                var remembered = composer.rememberedValue()
                if (blinkChanged || remembered === Composer.Empty) {
                    remembered = MainMediaState(booleanValue)
                    composer.updateRememberedValue(remembered)
                }
                val cursorState = remembered as MainMediaState
                val brush = first as Brush
                // 16 is the packed value of an unspecified color
                val brushSpecified = !(brush is SolidColor && brush.value.value == 16UL)
                val modifier1: Modifier
                // Drawing is added only when all four conditions hold: the window is focused, the
                // input has focus, the selection is collapsed and the brush is specified; for
                // example, a SolidColor with packed value 16 makes brushSpecified false and skips
                // drawing even while focused.
                if (composer.consume(LocalWindowInfo).isWindowFocused &&
                    (second as TextInputState).hasFocus &&
                    (third as TextFieldValue).selection.collapsed &&
                    brushSpecified
                ) {
                    val inputState = second
                    val value = third
                    composer.startReplaceGroup(-707487962)
                    val selection = value.selection
                    // The effect is rebuilt only for a new cursor state instance; it is launched
                    // together with the current text and selection.
                    val stateChanged = composer.changedInstance(cursorState)
                    var effect = composer.rememberedValue()
                    if (stateChanged || effect === Composer.Empty) {
                        effect = CursorBlinkEffect(cursorState, null)
                        composer.updateRememberedValue(effect)
                    }
                    RuntimeFunctions.launchedEffect(
                        value.annotatedString,
                        selection,
                        effect as Function2<*, *, *>,
                        composer,
                    )
                    val offsetMapping = fourth as OffsetMapping
                    // If any of the cursor state, offset mapping, value or input state changes,
                    // the drawer is rebuilt. The non-short-circuit or makes every changed call
                    // run, so each slot comparison is recorded and later slots stay aligned;
                    // switching to || would break that.
                    val changed = composer.changedInstance(cursorState) or
                        composer.changedInstance(offsetMapping) or
                        composer.changed(value) or
                        composer.changedInstance(inputState)
                    // The brush is compared after the other four, so the order of slot reads is
                    // the same on every pass.
                    val drawChanged = composer.changed(brush) or changed
                    var draw = composer.rememberedValue()
                    if (drawChanged || draw === Composer.Empty) {
                        draw = CursorDrawer(cursorState, offsetMapping, value, inputState, brush, 1)
                        composer.updateRememberedValue(draw)
                    }
                    modifier1 = modifier.drawWithContent(draw as ContentDrawScope.() -> Unit)
                    composer.endReplaceGroup()
                } else {
                    // The empty group keeps the group structure balanced between the two branches;
                    // returning the bare Modifier adds no drawing.
                    composer.startReplaceGroup(-705473241)
                    composer.endReplaceGroup()
                    modifier1 = Modifier
                }
                composer.endReplaceGroup()
                modifier1
            }

            2 -> {
                // Labeled section: first is the label, second is the text whose emptiness is
                // passed along, third is the placeholder content and fourth is the trailing
                // content.
                val function = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                // When the caller left 2 and 4 clear, the branch fills them in itself: 4 when the
                // content lambda instance changed, otherwise 2.
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changedInstance(function)) 4 else 2
                }
                // Example: an incoming 16 with an unchanged lambda becomes 18, and 18 and 0x13
                // equals 18, so a skipping composer skips; a changed lambda gives 20, which masks
                // to 16, so the section is drawn.
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = second as String
                    val isEmpty = text.length == 0
                    val placeholder = third as (Composer, Int) -> Unit
                    val trailing = fourth as (Composer, Int) -> Unit
                    // Only the flag values 2, 4 and 8 (mask 0xe) are forwarded, so the lambda's
                    // change state reaches labeledSection while the skip bit does not.
                    ComposeUtils.labeledSection(
                        function,
                        first as String,
                        isEmpty,
                        placeholder,
                        trailing,
                        composer,
                        flags and 0xe,
                    )
                }
                Unit
            }

            3 -> {
                // Choice item: first is this item, second is the currently chosen one, third is
                // the selector and fourth is the description; p1 is the item's content.
                val function = p1 as (Composer, Int) -> Unit
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    flags = flags or if (composer.changedInstance(function)) 4 else 2
                }
                // The flags are derived as in kind 2, but the skip decision is left to
                // shouldExecute, which also receives flag bit 1.
                val parametersChanged = (flags and 0x13) != 18
                if (composer.shouldExecute(parametersChanged, flags and 1)) {
                    val current = second as ChoiceItem
                    val item = first as ChoiceItem
                    // selected is true when this item equals the current one by equals, not by
                    // identity.
                    val selected = item == current
                    val fadeSpec = MotionSchemes.spec(MotionSchemeKey.FastEffects, composer)
                    val selector = third as ItemSelector
                    val selectChanged = composer.changed(item) or composer.changedInstance(selector)
                    var remembered = composer.rememberedValue()
                    // The select callback is rebuilt when the item changes or a different selector
                    // instance arrives.
                    if (selectChanged || remembered === Composer.Empty) {
                        remembered = ComponentLambdas(10, item, selector)
                        composer.updateRememberedValue(remembered)
                    }
                    val onSelect = remembered as Action
                    // The animatable has no key, so its start value comes from the first
                    // composition only: alpha 1 when unselected and 0 when selected; later changes
                    // of selected are left to the fade effect.
                    var alphaValue = composer.rememberedValue()
                    if (alphaValue === Composer.Empty) {
                        alphaValue = Animatable(if (!selected) 1.0f else 0.0f)
                        composer.updateRememberedValue(alphaValue)
                    }
                    val alpha = alphaValue as Animatable<Float, AnimationVector1D>
                    val fadeChanged = composer.changedInstance(alpha) or
                        composer.changed(selected) or
                        composer.changedInstance(fadeSpec) or
                        composer.changed(onSelect)
                    var fadeEffect = composer.rememberedValue()
                    // The fade effect receives onSelect together with the animatable and spec, and
                    // it is launched with selected as its key argument.
                    if (fadeChanged || fadeEffect === Composer.Empty) {
                        fadeEffect = FadeEffect(alpha, selected, fadeSpec, onSelect, null)
                        composer.updateRememberedValue(fadeEffect)
                    }
                    RuntimeFunctions.launchedEffect(composer, selected, fadeEffect as Function2<*, *, *>)
                    val scaleSpec = MotionSchemes.spec(MotionSchemeKey.FastSpatial, composer)
                    var scaleValue = composer.rememberedValue()
                    if (scaleValue === Composer.Empty) {
                        // Scale starts at 1 when unselected and at 0.8 when selected, again on the
                        // first composition only.
                        scaleValue = Animatable(if (!selected) 1.0f else 0.8f)
                        composer.updateRememberedValue(scaleValue)
                    }
                    val scale = scaleValue as Animatable<Float, AnimationVector1D>
                    val scaleChanged = composer.changedInstance(scale) or
                        composer.changed(selected) or
                        composer.changedInstance(scaleSpec)
                    var scaleEffect = composer.rememberedValue()
                    if (scaleChanged || scaleEffect === Composer.Empty) {
                        scaleEffect = ScaleEffect(scale, selected, scaleSpec, null)
                        composer.updateRememberedValue(scaleEffect)
                    }
                    RuntimeFunctions.launchedEffect(composer, selected, scaleEffect as Function2<*, *, *>)
                    // Reading scale.value and alpha.value here ties this composition to both
                    // animatables, so each frame that changes them recomposes this item.
                    val modifier = Modifier.graphicsLayer(
                        scaleX = scale.value,
                        scaleY = scale.value,
                        alpha = alpha.value,
                    )
                    val description = fourth as String
                    val semanticsChanged = composer.changed(selected) or
                        composer.changed(item) or
                        composer.changed(description)
                    var properties = composer.rememberedValue()
                    // Semantics are rebuilt when the selection, the item or the description
                    // changes.
                    if (semanticsChanged || properties === Composer.Empty) {
                        properties = ItemSemantics(3, description, item, selected)
                        composer.updateRememberedValue(properties)
                    }
                    val modifier1 = modifier.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
                    // The item is emitted as one box layout node aligned to top start, with the
                    // content lambda as its children.
                    val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash, local map and materialized modifier are read before the node
                    // starts, then written into it in this order: measure policy, locals, key
                    // hash, modifier.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier2 = ReactionComponents.materialize(composer, modifier1)
                    val factory = ComposeUiNode.Constructor
                    // A new node is created only while inserting; on recomposition the existing
                    // node at this position is reused and its properties are updated.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeFunctions.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written when inserting or when it differs from the stored
                    // one; otherwise the node keeps the hash it already has.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(composer, modifier2, ComposeUiNode.SetModifier)
                    // The content receives only the flag values 2, 4 and 8, which carry its own
                    // change state.
                    function(composer, flags and 0xe)
                    composer.endNode()
                } else {
                    // Skipping leaves the previous node and its animations as they were.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                // Inline element host: p1 is the text, first is the element, second is its scope,
                // and third and fourth are two states used by the measure policy.
                val text = p1 as String
                val composer = p2 as Composer
                var flags = (p3 as Number).toInt()
                if ((flags and 6) == 0) {
                    // Unlike kinds 2 and 3, the text is compared with changed, which uses equals
                    // rather than instance identity.
                    flags = flags or if (composer.changed(text)) 4 else 2
                }
                if ((flags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(978354545)
                    val primaryState = fourth as MutableState<*>
                    val changed = composer.changed(primaryState)
                    var remembered = composer.rememberedValue()
                    // The measure policy is rebuilt only when the fourth state changes; the third
                    // state is captured at creation and not compared.
                    if (changed || remembered === Composer.Empty) {
                        remembered = PlaceholderMeasurePolicy(3, primaryState, third as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val measurePolicy = remembered as MeasurePolicy
                    composer.endReplaceGroup()
                    val base = Modifier
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val modifier = ReactionComponents.materialize(composer, base)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeFunctions.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    RuntimeFunctions.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    RuntimeFunctions.updateNode(composer, modifier, ComposeUiNode.SetModifier)
                    val element = first as InlineElement
                    // The text's change bits move three places up: flags 4 becomes 32 and flags 2
                    // becomes 16; bits outside 0x70 are dropped, so flags 18 gives 144, which
                    // masks to 16.
                    val contentFlags = (flags shl 3) and 0x70
                    val scope = second as InlineScope
                    element.content.invoke(scope, text, composer, contentFlags)
                    composer.endNode()
                }
                Unit
            }

            else -> {
                // Attachment tile for any other kind: first is the mode, second the item, third
                // the callback handed to the status indicator and fourth the shared element scope;
                // p1 and p3 are not read.
                val composer = p2 as Composer
                val base = Modifier
                // The tile node fills the width, wraps its height and gets padding of 12 around
                // its content.
                val modifier = LayoutModifiers.padded(SizeModifiers.wrapHeight(base.fillMaxWidth(1.0f)), 12)
                val measurePolicy = BoxLayouts.boxMeasurePolicy(Alignment.TopStart, false)
                val keyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val modifier1 = ReactionComponents.materialize(composer, modifier)
                val factory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                RuntimeFunctions.updateNode(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                RuntimeFunctions.updateNode(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    NodeUpdates.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                RuntimeFunctions.updateNode(composer, modifier1, ComposeUiNode.SetModifier)
                val boxScope = BoxScopeInstance
                composer.startReplaceGroup(-181350816)
                val mode = first as AttachmentMode
                // Only the editable mode shows a remove button at center start; the read-only mode
                // adds nothing inside the group.
                when (mode) {
                    is EditableAttachmentMode -> {
                        val removeButton = RemoveAttachmentButton
                        val buttonModifier = with(boxScope) { base.align(Alignment.CenterStart) }
                        composer.startReplaceGroup(5004770)
                        val changed = composer.changedInstance(mode)
                        var remembered = composer.rememberedValue()
                        // The remove action is rebuilt when a different mode instance arrives.
                        if (changed || remembered === Composer.Empty) {
                            remembered = AttachmentActions(18, mode)
                            composer.updateRememberedValue(remembered)
                        }
                        val onRemove = remembered as Action
                        composer.endReplaceGroup()
                        removeButton.show(null, buttonModifier, onRemove, composer, 0, 2)
                    }

                    ReadOnlyAttachmentMode -> Unit
                }
                composer.endReplaceGroup()
                val item = second as AttachmentItem
                val file = item.attachment.file
                val url = file.url
                composer.startReplaceGroup(-181333573)
                composer.startReplaceGroup(-181332545)
                val sharedScope = fourth as SharedElementScope
                // The shared content state is remembered under the file's transition key and
                // attached to the image modifier.
                val modifier2 = SharedElementScope.sharedElement(
                    sharedScope,
                    base,
                    sharedScope.rememberSharedContentState(file.transitionKey, composer, 0),
                    126,
                )
                composer.endReplaceGroup()
                composer.endReplaceGroup()
                // The image is centered, its corners are rounded by 8 percent and it is forced
                // square with aspect ratio 1.
                val modifier3 = with(boxScope) { modifier2.align(Alignment.Center) }
                    .clip(RoundedCornerShape(8))
                    .aspectRatio(1.0f)
                // The file url is passed to PlaceholderTab with crop scaling, so the square is
                // filled without distortion.
                PlaceholderTab(url, null, modifier3, null, ContentScale.Crop, null, composer, 24624, 40)
                composer.startReplaceGroup(-181317145)
                val status = item.status
                // The status indicator at center end appears when there is no status or when the
                // upload is pending or failed; a completed upload shows nothing.
                when (status) {
                    null, is PendingUpload, is FailedUpload -> {
                        val modifier4 = with(boxScope) { base.align(Alignment.CenterEnd) }
                        UploadStatusIndicator.show(status, third as (Any?) -> Unit, modifier4, composer, 0)
                    }

                    is CompletedUpload -> Unit
                }
                composer.endReplaceGroup()
                // Ends the tile node opened above; every branch that starts a node must end it
                // before returning, or the node tree goes out of balance.
                composer.endNode()
                Unit
            }
        }
    }
}
