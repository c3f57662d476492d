/*
 * Dispatches one Function3 over composable bodies chosen by kind: kinds 0 to 8 each have a branch,
 * and any other value falls through to the lazy-list notice card. Each branch casts p1 to its
 * receiver scope, p2 to the Composer and p3 to the change flags, then casts the captured lambda to
 * the one type it needs, so kind and lambda must be paired when the object is built or invoke
 * throws ClassCastException. Kinds 0 and 4 return a remembered object, and the rest emit UI and
 * return Unit. Most remembered values follow one pattern: call changed on the inputs, read
 * rememberedValue, rebuild when changed or the slot holds Composer.Empty, then store the result.
 */
package app.ui.chat

import androidx.compose.foundation.lazy.LazyItemScope
import actions.ActionLambda
import alignment.AlignmentValues
import android.graphics.Typeface
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibilityScope
import animspec.Easings
import animspec.TimedSpec
import appbar.AppBarContent
import buttons.ButtonKind
import buttons.ButtonStyle
import chatscreen.ChatAction
import chatscreen.ChatActions
import chatscreen.ChatItem
import chatscreen.NoticeTypeMapping
import checks.Checks
import kotlin.collections.contains
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.N1_2
import composition.KeyHashHelper
import fonts.FontResolver
import fonts.FontResolverImpl
import fonts.Weight
import functions.Action
import hoststate.HostState
import hostui.HostViews
import icons.AppIcons
import icons.IconSource
import iconviews.IconViews
import locals.AppLocals
import measure.MeasureLambda
import node.NodeOps
import notice.NoticeType
import notices.NoticeCards
import paint.BrushFactory
import paint.PaintBrush
import paint.PaintColor
import paint.PaintShapes
import panel.PanelModel
import panel.PanelState
import ranges.RangeMath
import resources.ResourceGroups
import runtime.MutableValue
import runtime.ComposeRuntime as NodeUpdater
import runtime.RuntimeComposer
import runtime.ValueHolder as StateValue
import runtime.startGroup
import runtime.endGroup
import runtime.currentLocals
import runtime.isSkipping
import runtime.changedInt
import sharedanim.SharedAnimationScope
import sharedcontent.SharedContentLambdas
import status.StatusViews
import statustheme.StatusColors
import textmeasure.HeightCache
import textmeasure.TextHeights
import texts.TextViews
import textstyle.StyleSpec
import theme.ThemeAccess
import typing.TypingText
import uicommon.ModifierMaterializer
import uicommon.SharedContentState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Density
import widgets.Widgets

/**
 * kind selects the branch of invoke, and lambda is the captured value for that branch; lambda is
 * untyped, and each branch casts it to the type it expects.
 */
class ChatComposeLambda(val kind: Int, lambda: Any?) : Function3<Any?, Any?, Any?, Any?> {

    val lambda = lambda

    /**
     * Builds the kind 3 instance, whose branch passes this SharedContentState on to
     * SharedContentLambdas.content.
     */
    constructor(state: SharedContentState) : this(3, state) {
        // Reads the shared content lambda so its holder is loaded.
        SharedContentLambdas.content
    }

    /**
     * p3 carries the change bit flags. Only kind 3, kind 5 and the fallback read them to decide
     * whether the body may be skipped; the other branches convert them and discard the result.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit2 = Unit
        // Flag value that marks the receiver as unchanged when the composer reports it the same; 4
        // marks it changed.
        val intVal = 2
        return when (this.kind) {
            0 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer as RuntimeComposer
                // This group key and the matching endGroup bracket the single remembered slot, so
                // the slot keeps a fixed position whatever is composed around it.
                composerImpl.startGroup(-1608161351)
                val function = this.lambda as Function1<Any?, Any?>
                val changed = composerImpl.changed(function)
                var remembered = composerImpl.rememberedValue()
                // The element is rebuilt only when the wrapped function differs from the last one
                // seen, or on first composition while the slot still holds Composer.Empty.
                // Otherwise the same CallbackElement instance is returned, which keeps the result
                // identical across recompositions.
                if (changed || remembered === Composer.Empty) {
                    remembered = CallbackElement(function)
                    composerImpl.updateRememberedValue(remembered)
                }
                val element = remembered as CallbackElement
                composerImpl.endGroup(false)
                element
            }
            1 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // Reads the host's current value on every run and pads the host by the two insets
                // read from the composer, joined into one CombinedInsets.
                val current = (this.lambda as HostState).current()
                val firstInsets = LayoutHelpers.firstInsets(composer)
                val secondInsets = LayoutHelpers.secondInsets(composer)
                HostViews.host(
                    current,
                    LayoutHelpers.insetsPadding(Modifier, CombinedInsets(firstInsets, secondInsets)),
                    null,
                    composer,
                    0
                )
                unit2
            }
            2 -> {
                // Builds a row holding a leading icon, a label, a weighted spacer and a trailing
                // icon whose modifier chain carries the captured Action.
                p1 as AnimatedVisibilityScope
                val composer2 = p2 as Composer
                (p3 as Number).toInt()
                val companion = Modifier
                val modifier = androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.d_2.d(companion, 1.0f),
                    PaintColor.withAlpha(0.1f, ThemeAccess.colors(composer2).secondaryColor),
                    PaintShapes.defaultShape
                )

                // The row's measure policy comes from the default horizontal arrangement and the
                // row alignment, and it is attached to the node below through NodeOps.setPolicy.
                val rowPolicy = RowPolicies.rowPolicy(
                    Arrangements.defaultHorizontal,
                    AlignmentValues.rowAlignment,
                    composer2,
                    48
                )
                val composerImpl = composer2 as RuntimeComposer
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentLocals()
                val materialized = ModifierMaterializer.materialize(composer2, modifier)

                // Emits the row node by hand: a node is created only while the composer is
                // inserting, and otherwise the existing node at this position is reused. Its
                // policy, locals, key hash and modifier are set before any child is emitted.
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(NodeOps.nodeFactory)
                } else {
                    composerImpl.useNode()
                }

                NodeUpdater.set(composer2, rowPolicy, NodeOps.setPolicy)
                NodeUpdater.set(composer2, locals, NodeOps.setLocals)
                val setKeyHash = NodeOps.setKeyHash
                // The compound key hash is written only on insert or when it differs from the
                // remembered copy, so an unchanged row skips this update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    KeyHashHelper.apply(keyHash, composerImpl, keyHash, setKeyHash)
                }

                NodeUpdater.set(composer2, materialized, NodeOps.setModifier)

                val iconId = 2131231353
                val painter = IconSource(iconId, true)
                val padding = 6f
                val iconModifier = N1_2.s(
                    androidx.compose.foundation.layout.c_2.m(
                        companion,
                        padding,
                        0f,
                        2
                    ),
                    ThemeAccess.shapes(composer2).clipShape
                )

                val paddedIcon = androidx.compose.foundation.layout.c_2.k(iconModifier, 8f)
                val sizedIcon = androidx.compose.foundation.layout.d_2.l(paddedIcon, 20f)
                // The leading icon has no content description, while the trailing icon below gets
                // one read from resources.
                IconViews.drawIcon(painter, null, sizedIcon, 0L, false, composer2, 48, 24)

                val textRes = 2131822095
                TextViews.label(
                    ThemeAccess.string(composer2, textRes),
                    null,
                    0L,
                    null,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer2,
                    0,
                    0,
                    262142
                )

                if (!(1.0f > 0.0)) {
                    Checks.fail("invalid weight; must be greater than zero")
                }
                // Weight 1 is clamped to at most Float.MAX_VALUE, with fill set to true. As the
                // only weighted child, the spacer takes the row's leftover width, which pushes the
                // action icon to the end.
                LayoutHelpers.spacer(composer2, LayoutWeightElement(true, RangeMath.atMost(1.0f, Float.MAX_VALUE)))
                val actionIcon = AppIcons.actionIcon
                val description = ThemeAccess.string(composer2, 2131821808)
                val actionModifier = N1_2.s(
                    androidx.compose.foundation.layout.c_2.m(companion, padding, 0f, 2),
                    ThemeAccess.shapes(composer2).clipShape
                )

                // Wraps the captured Action in ActionLambda kind 4 inside its own group. The
                // wrapper is rebuilt only when the action changes, so the handler passed down
                // keeps one identity across recompositions.
                composerImpl.startGroup(5004770)
                val action = this.lambda as Action
                val changed = composerImpl.changed(action)
                var rememberedLambda = composerImpl.rememberedValue()
                if (changed || rememberedLambda === Composer.Empty) {
                    rememberedLambda = ActionLambda(4, action)
                    composerImpl.updateRememberedValue(rememberedLambda)
                }
                val onClick = rememberedLambda as Action
                composerImpl.endGroup(false)

                val modifier2 = androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.f(
                        actionModifier,
                        false,
                        null,
                        null,
                        onClick,
                        15
                    ),
                    8f
                )
                val sizedAction = androidx.compose.foundation.layout.d_2.l(modifier2, 20f)
                // This icon's modifier chain includes the remembered onClick, and the icon carries
                // the content description looked up above.
                IconViews.drawIcon(actionIcon, description, sizedAction, 0L, false, composer2, 0, 24)

                // Ends the row started at startNode; everything emitted between the two calls
                // becomes its content.
                composerImpl.endGroup(true)
                unit2
            }
            3 -> {
                val scope = p1 as SharedAnimationScope
                val composer2 = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When the scope's flag bits are 0, its state is unknown, so the composer is
                // asked: for example, incoming 16 becomes 20 if the scope changed and 18 if it did
                // not.
                if ((6 and changedFlags) == 0) {
                    changedFlags = changedFlags or if ((composer2 as RuntimeComposer).changed(scope)) 4 else intVal
                }
                // Skipping requires bit 4 set, the scope marked unchanged (2) and the force bit
                // clear. With 18, the body is skipped if the composer allows it; with 20, 20 and
                // 0x13 gives 16, so the body runs.
                if ((changedFlags and 0x13) == 18) {
                    val composerImpl = composer2 as RuntimeComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit2
                    }
                }
                // Only bits 1 to 3, the scope's change state, are forwarded; the force bit and all
                // higher bits are cleared.
                SharedContentLambdas.content.invoke(scope, this.lambda as SharedContentState, composer2, changedFlags and 0xe)
                unit2
            }
            4 -> {
                p1 as Modifier
                val composer2 = p2 as Composer
                (p3 as Number).toInt()
                val composerImpl = composer2 as RuntimeComposer
                // Builds a layout modifier whose measure step uses text heights computed from the
                // captured style and kept current across direction, density, font resolver and
                // typeface changes.
                composerImpl.startGroup(1582736677)
                val density = composerImpl.consume(AppLocals.density) as Density
                val fontResolver = composerImpl.consume(AppLocals.fontResolver) as FontResolver
                val direction = composerImpl.consume(AppLocals.layoutDirection) as LayoutDirection
                val style = this.lambda as StyleSpec
                // The non-short-circuit or makes both changed calls run on every composition, so
                // each one keeps consuming its own slot even when the first already reports a
                // change.
                val changedFlag = composerImpl.changed(style) or composerImpl.changedInt(direction.ordinal)

                var k = composerImpl.rememberedValue()
                if (changedFlag || k === Composer.Empty) {
                    // The resolved style is remembered against the captured style and the
                    // direction ordinal; the typeface and heights below are derived from this
                    // result rather than from the raw style.
                    k = H1_2.x(style, direction)
                    composerImpl.updateRememberedValue(k)
                }

                val text = k as StyleSpec
                val changed2 = composerImpl.changed(fontResolver) or composerImpl.changed(text)
                var typefaceState = composerImpl.rememberedValue()
                // Before resolving, missing span attributes fall back: weight to
                // Weight.defaultWeight, slant to 0 and synthesis to 65535. The resolver returns a
                // holder whose value is read again on every run below.
                if (changed2 || typefaceState === Composer.Empty) {
                    val item = text.span
                    val family = item.family
                    val fontWeight = item.weight ?: Weight.defaultWeight
                    val slant = item.slant
                    val slantValue = if (slant != null) slant.value else 0
                    val synthesis = item.synthesis
                    val synthesisValue = if (synthesis != null) synthesis.value else 65535
                    typefaceState = (fontResolver as FontResolverImpl).resolve(
                        family,
                        fontWeight,
                        slantValue,
                        synthesisValue
                    )

                    composerImpl.updateRememberedValue(typefaceState)
                }

                val typeface = typefaceState as StateValue
                var cache = composerImpl.rememberedValue()
                // The cache is created once and tracks no inputs through the composer. Later
                // changes reach it only through the field comparison below, which updates it in
                // place.
                if (cache === Composer.Empty) {
                    val initialValue = typeface.value
                    val newCache = HeightCache()
                    cache = newCache
                    newCache.direction = direction
                    newCache.density = density
                    newCache.resolver = fontResolver
                    newCache.style = style
                    newCache.typeface = initialValue
                    newCache.result = TextHeights.compute(style, density, fontResolver)
                    composerImpl.updateRememberedValue(cache)
                }

                val heightCache = cache as HeightCache
                val value = typeface.value
                // Heights are recomputed when any of direction, density, resolver, resolved style
                // or current typeface differs from what the cache last held. LayoutDirection is compared
                // by identity, the rest by equals.
                val changed2Final = (direction !== heightCache.direction || density != heightCache.density ||
                    fontResolver != heightCache.resolver || text != heightCache.style || value != heightCache.typeface)
                if (changed2Final) {
                    heightCache.direction = direction
                    heightCache.density = density
                    heightCache.resolver = fontResolver
                    heightCache.style = text
                    heightCache.typeface = value
                    heightCache.result = TextHeights.compute(text, density, fontResolver)
                }

                val companion = Modifier
                // heightCache is one remembered instance whose fields are updated in place, so
                // changedInstance reports it unchanged after the first composition and the stored
                // MeasureLambda is reused.
                val changed4 = composerImpl.changedInstance(heightCache)
                var measure = composerImpl.rememberedValue()
                if (changed4 || measure === Composer.Empty) {
                    measure = MeasureLambda(1, heightCache)
                    composerImpl.updateRememberedValue(measure)
                }
                val modifier = androidx.compose.ui.layout.a_2.b(
                    companion,
                    measure as Function3<Any?, Any?, Any?, Any?>
                )
                // Closes the group opened at the start of this branch before the modifier is
                // returned.
                composerImpl.endGroup(false)
                modifier
            }
            5 -> {
                p1 as BarScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Skipping needs bit 4 set and the force bit clear. The BarScope receiver is never
                // compared, so flags of 16 skip when the composer allows it, and 17 always runs.
                if ((changedFlags and 0x11) == 16) {
                    val composerImpl = composer as RuntimeComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit2
                    }
                }
                // Hands the captured panel model to the app bar actions with no change flags of
                // its own.
                AppBarContent.actions(
                    this.lambda as PanelModel,
                    composer,
                    0
                )
                unit2
            }
            6 -> {
                p1 as AnimatedVisibilityScope
                val composer2 = p2 as Composer
                (p3 as Number).toInt()
                val res: String
                val composer2Typed = composer2 as RuntimeComposer
                val ref = this.lambda as MutableValue
                val value = ref.value as PanelState
                // The badge label depends on whether the PanelState held in the captured
                // MutableValue is active; the two lookups pass different keys and resource ids.
                if (value.active) {
                    res = ResourceGroups.groupedString(composer2Typed, -1455337918, 2131820837, composer2Typed, false)
                } else {
                    res = ResourceGroups.groupedString(composer2Typed, -1455250591, 2131820836, composer2Typed, false)
                }

                val text = res
                // Badge colors are the status palette's content and container pair, built inside
                // their own group.
                composer2Typed.startGroup(-1686897940)
                val contentColor = ThemeAccess.statusPalette(composer2Typed).content()
                val containerColor = ThemeAccess.statusPalette(composer2Typed).container()
                val colors = StatusColors(contentColor, containerColor)
                composer2Typed.endGroup(false)
                StatusViews.badge(
                    text,
                    null,
                    colors,
                    null,
                    null,
                    composer2,
                    0,
                    26
                )
                unit2
            }
            7 -> {
                p1 as AnimatedVisibilityScope
                val composer2 = p2 as Composer
                (p3 as Number).toInt()
                val res = ThemeAccess.string(composer2, 2131820924)
                val style = ButtonStyle()
                val buttonKind = ButtonKind.standard
                val companion = Modifier
                val composer2Typed = composer2 as RuntimeComposer
                composer2Typed.startGroup(5004770)
                // ChatAction with index 0 wraps the captured actions and is remembered per
                // ChatActions instance, so the button's onClick keeps its identity until a
                // different instance arrives.
                val actions = this.lambda as ChatActions
                val changed = composer2Typed.changedInstance(actions)
                var k = composer2Typed.rememberedValue()
                if (changed || k === Composer.Empty) {
                    k = ChatAction(actions, 0)
                    composer2Typed.updateRememberedValue(k)
                }
                val onClick = k as Action
                composer2Typed.endGroup(false)
                Widgets.button(
                    companion,
                    res,
                    buttonKind,
                    style,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    onClick,
                    composer2Typed,
                    390,
                    0,
                    1008
                )
                unit2
            }
            8 -> {
                p1 as AnimatedVisibilityScope
                val composer2 = p2 as Composer
                (p3 as Number).toInt()
                val type = this.lambda as NoticeType?
                // Branch index of the notice type, or -1 when there is none.
                val branch = if (type == null) -1 else NoticeTypeMapping.cases[type.ordinal]
                // Unlisted branches and -1 fall through to the last resource id.
                val textRes = when (branch) {
                    1 -> 2131820919
                    2 -> 2131820922
                    3 -> 2131820923
                    4 -> 2131820921
                    5 -> 2131820920
                    else -> 2131820926
                }
                val message: String = ThemeAccess.string(composer2, textRes)
                // Six notice types show a static styled label; every other type, including a null
                // one, shows the message typed out instead.
                val tags = Widgets.listOfItems(
                    arrayOf(
                        NoticeType.Attachment,
                        NoticeType.RateLimit,
                        NoticeType.VoiceMode,
                        NoticeType.AnonSettings,
                        NoticeType.Logout,
                        NoticeType.Error
                    )
                )

                if (tags.contains(type)) {
                    // Both paths fill a two-entry array with the theme primary color, then the
                    // secondary color, and pass it to BrushFactory to build the brush for the text
                    // style.
                    val gradientColors = arrayOfNulls<PaintColor>(2)
                    val composer2Typed = composer2 as RuntimeComposer
                    // Distinct group keys keep the static path and the typing path from reusing
                    // each other's slots when the notice type moves between them.
                    composer2Typed.startGroup(-1839247661)
                    val typeface = Typeface.MONOSPACE
                    val fontFamily = H1_2.a(typeface)
                    val baseStyle = ThemeAccess.typography(composer2Typed).labelStyle
                    val brushCompanion = PaintBrush.Companion
                    val primary = ThemeAccess.colors(composer2Typed).primaryColor
                    gradientColors[0] = PaintColor(primary)
                    val secondary = ThemeAccess.colors(composer2Typed).secondaryColor
                    gradientColors[1] = PaintColor(secondary)
                    val textStyle = StyleSpec.copyOf(
                        baseStyle,
                        BrushFactory.fromColors(brushCompanion, Widgets.listOfItems(gradientColors)),
                        null,
                        null,
                        3,
                        33488894
                    )
                    TextViews.label(
                        message,
                        androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        fontFamily,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer2Typed,
                        48,
                        0,
                        130940
                    )
                    composer2Typed.endGroup(false)
                } else {
                    val gradientColors = arrayOfNulls<PaintColor>(2)
                    val composer2Typed = composer2 as RuntimeComposer
                    composer2Typed.startGroup(-1838543279)
                    // Typing duration grows by 50 per character; for example, a 24-character
                    // message gives 1200.
                    val duration = message.length * 50
                    val easing = Easings.defaultEasing
                    val spec = TimedSpec(duration, 300, easing)
                    val baseStyle = ThemeAccess.typography(composer2Typed).labelStyle
                    val typeface = Typeface.MONOSPACE
                    val fontFamily = H1_2.a(typeface)
                    val brushCompanion = PaintBrush.Companion
                    val primary = ThemeAccess.colors(composer2Typed).primaryColor
                    gradientColors[0] = PaintColor(primary)
                    val secondary = ThemeAccess.colors(composer2Typed).secondaryColor
                    gradientColors[1] = PaintColor(secondary)
                    // The typing renderer gets the message, the timed spec and the label style
                    // carrying the brush and the monospace family.
                    TypingText.render(
                        message,
                        null,
                        false,
                        spec,
                        StyleSpec.copyOf(
                            baseStyle,
                            BrushFactory.fromColors(brushCompanion, Widgets.listOfItems(gradientColors)),
                            null,
                            fontFamily,
                            3,
                            33488830
                        ),
                        false,
                        composer2Typed,
                        0,
                        38
                    )
                    composer2Typed.endGroup(false)
                }
                unit2
            }
            else -> {
                // Covers kind 9 and any other kind value: a single notice card inside a lazy list
                // item.
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Same flag handling as kind 3: unknown scope bits become 4 or 2 depending on
                // whether the composer reports the LazyItemScope changed.
                val flags = if ((6 and changedFlags) == 0) {
                    changedFlags or if ((composer as RuntimeComposer).changed(lazyItemScope)) 4 else intVal
                } else {
                    changedFlags
                }
                if ((flags and 0x13) == 18) {
                    val composerImpl = composer as RuntimeComposer
                    if (composerImpl.isSkipping()) {
                        composerImpl.skipToGroupEnd()
                        return unit2
                    }
                }
                val item = this.lambda as ChatItem
                val pending = item.pending
                // noPayload is true when there is no pending entry or its payload is null, so only
                // a pending entry that has a payload passes false.
                val noPayload = (if (pending != null) pending.payload else null) == null
                // A conversation without a notice passes a null type to the card.
                val notice = item.conversation.notice
                // animateItem comes from the LazyItemScope receiver and lets the lazy list animate
                // this card's appearance, disappearance and moves.
                NoticeCards.noticeCard(
                    if (notice != null) notice.type else null,
                    noPayload,
                    with(lazyItemScope) { Modifier.animateItem() },
                    composer,
                    0
                )
                unit2
            }
        }
    }
}
