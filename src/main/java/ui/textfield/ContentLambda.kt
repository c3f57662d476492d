/*
 * Packs four composable bodies into one three-argument function, chosen by kind, and reads the
 * three stored fields differently for each. Kind 0 returns a scroll gesture modifier for a
 * ScrollerPosition. Kind 1 renders modal content from a ModalState and ModalSettings. Kind 2 shows
 * error banners for a ScreenState, and any other kind draws a button. Each branch takes its scope,
 * the Composer and the changed flags as its three arguments. Branches that remember values read
 * their slots in a fixed order, so the order of those calls must stay the same between
 * compositions.
 */
package ui.textfield

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import androidx.compose.animation.AnimatedVisibilityScope
import banners.ErrorBanners
import buttons.Buttons
import callbacks.CallbackLambda
import common.ContentScope
import content.ModalContentLambda
import delegates.StateLambda
import dimens.Dimens
import foundation.Axis
import foundation.DefaultDeltaState
import foundation.DeltaState
import functions.Callback
import handlers.HandlerLambda
import icons.IconAsset
import icons.IconSet
import interaction.InteractionChannel
import lambdas.ComposableLambdas
import material.MaterialLambda
import material.ModalLayouts
import material.ModalSettings
import material.ModalState
import platform.Locals
import resources.StringResources
import runtime.ActiveComposer
import runtime.Composables
import runtime.ComposerConstants as Composers
import runtime.end
import screen.ActionType
import screen.ScreenState
import scrolling.ScrollLambda
import semantics.SemanticsModifiers
import styles.ButtonStyles
import theme.Theme
import unit.Direction

/**
 * What scrollerPosition, argument and singleLine hold depends on kind. For example, singleLine
 * decides whether gestures are enabled in kind 0 and whether retry is enabled in kind 2.
 */
class ContentLambda : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int

    val scrollerPosition: Any?

    val singleLine: Boolean

    val argument: Any?

    constructor(kind: Int, scrollerPosition: Any?, argument: Any?, singleLine: Boolean) {
        this.kind = kind
        this.scrollerPosition = scrollerPosition
        this.singleLine = singleLine
        this.argument = argument
    }

    /**
     * Shortcut for kind 1. It stores the modal state in scrollerPosition and the settings in
     * argument, which is where the kind 1 branch casts them back from.
     */
    constructor(state: ModalState, settings: ModalSettings, singleLine: Boolean) {
        kind = 1
        scrollerPosition = state
        argument = settings
        this.singleLine = singleLine
    }

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?
    ): Any? {
        // Any kind other than 0, 1 or 2 reaches the button branch rather than failing here.
        return when (kind) {
            0 -> {
                first as Modifier
                val composer = second as Composer
                (third as Number).toInt()
                val composerImpl = composer as ActiveComposer
                // Opens a replace group that is closed at the end of the branch. The remembered
                // callback, delta state and scroller state all live inside it.
                composerImpl.startReplaceGroup(805428266)

                val isRtl = composerImpl.consume(Locals.layoutDirection) == Direction.Rtl
                val position = scrollerPosition as ScrollerPosition
                val orientationState = position.orientationState

                // Scrolling runs reversed unless the field is horizontal in a right-to-left layout
                val reverseDirection = orientationState.value as Axis == Axis.Vertical || !isRtl

                val positionChanged = composerImpl.changed(position)
                var deltaCallback = composerImpl.rememberedValue()

                // The delta callback is rebuilt whenever the position object changes, so it never
                // refers to an old position. The sentinel check covers the first composition.
                if (positionChanged || deltaCallback === Composers.empty) {
                    deltaCallback = ScrollLambda(15, position)
                    composerImpl.updateRememberedValue(deltaCallback)
                }

                // Wrapping the callback in an updated-value holder lets the delta state, which is
                // created only once below, always see the latest callback without being recreated.
                val updatedCallback = Composables.rememberUpdated(deltaCallback as Function1<*, *>, composerImpl)

                var deltaState = composerImpl.rememberedValue()

                // Created only on the first composition, with no key. It reaches newer callbacks
                // through the holder above.
                if (deltaState === Composers.empty) {
                    val stateLambda = StateLambda(updatedCallback, 2)

                    val defaultDeltaState = DefaultDeltaState(stateLambda)
                    composerImpl.updateRememberedValue(defaultDeltaState)
                    deltaState = defaultDeltaState
                }

                val typedDeltaState = deltaState as DeltaState

                // Using or rather than || makes both changed checks run, so each argument's slot
                // is recorded even when the first check already reports a change.
                val adapterChanged = composerImpl.changed(typedDeltaState) or composerImpl.changed(position)
                var scrollerState = composerImpl.rememberedValue()

                if (adapterChanged || scrollerState === Composers.empty) {
                    scrollerState = ScrollerState(typedDeltaState, position)
                    composerImpl.updateRememberedValue(scrollerState)
                }

                val gestureModifier = androidx.compose.foundation.gestures.a_2.c(
                    Modifier.Companion,
                    scrollerState as ScrollerState,
                    orientationState.value as Axis,
                    singleLine && position.maximumState.floatValue() != 0.0f,
                    reverseDirection,
                    argument as InteractionChannel?
                )
                composerImpl.end(false)

                gestureModifier
            }
            1 -> {
                val scope = first as ContentScope
                val composer = second as Composer
                (third as Number).toInt()
                val modifier = androidx.compose.foundation.layout.d_2.l(Modifier.Companion, Dimens.spacing)
                val composerImpl = composer as ActiveComposer

                // Remembered without a key, so the same MaterialLambda instance is reused across
                // recompositions.
                var semanticsBlock = composerImpl.rememberedValue()

                if (semanticsBlock === Composers.empty) {
                    semanticsBlock = MaterialLambda(14)
                    composerImpl.updateRememberedValue(semanticsBlock)
                }

                // The content lambda wraps a ModalContentLambda that carries this instance's
                // state, the scope, the settings and the flag, so the modal body is composed
                // inside ModalLayouts.content.
                ModalLayouts.content(
                    SemanticsModifiers.semantics(modifier, false, semanticsBlock as Function1<*, *>),
                    ModalLayouts.defaults,
                    ComposableLambdas.create(
                        -99063847,
                        ModalContentLambda(scrollerPosition as ModalState?, scope, argument as ModalSettings?, singleLine),
                        composerImpl
                    ),
                    composerImpl,
                    432
                )

                Unit
            }
            2 -> {
                first as AnimatedVisibilityScope
                val composer = second as Composer
                (third as Number).toInt()
                // A non-null errorInfo yields a detailed banner, and shown records whether
                // anything was drawn from it.
                val screenState = scrollerPosition as ScreenState
                val errorInfo = screenState.errorInfo
                val composerImpl = composer as ActiveComposer
                composerImpl.startReplaceGroup(-2096760519)

                var icon: IconAsset? = null
                var shown: Any? = null

                if (errorInfo != null) {
                    // The alert icon is passed only when errorInfo asks for it; otherwise icon
                    // stays null.
                    if (errorInfo.showIcon) {
                        icon = IconSet.alertIcon
                        shown = icon
                    }

                    val retry = ActionType.RETRY
                    val actionType = errorInfo.actionType
                    // True only for a RETRY action type combined with a true singleLine flag. For
                    // example, RETRY with singleLine false gives false.
                    val retryEnabled = actionType == retry && singleLine
                    val modifier = androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 1.0f)

                    // Each of the three callbacks sits in its own replace group and is rebuilt
                    // only when the callback argument changes. The retry handler is also rebuilt
                    // when the screen state instance changes, because it captures both.
                    composerImpl.startReplaceGroup(5004770)
                    val callback = argument as Function1<*, *>?
                    val firstChanged = composerImpl.changed(callback)
                    var primaryAction = composerImpl.rememberedValue()

                    if (firstChanged || primaryAction === Composers.empty) {
                        primaryAction = CallbackLambda(callback, 24)
                        composerImpl.updateRememberedValue(primaryAction)
                    }

                    val primaryCallback = primaryAction as Callback
                    composerImpl.end(false)

                    composerImpl.startReplaceGroup(-1633490746)
                    val retryChanged = composerImpl.changed(callback) or composerImpl.changedInstance(screenState)
                    var retryAction = composerImpl.rememberedValue()

                    if (retryChanged || retryAction === Composers.empty) {
                        retryAction = HandlerLambda(callback, screenState, 1)
                        composerImpl.updateRememberedValue(retryAction)
                    }

                    val retryCallback = retryAction as Callback
                    composerImpl.end(false)

                    composerImpl.startReplaceGroup(5004770)
                    val secondChanged = composerImpl.changed(callback)
                    var secondaryAction = composerImpl.rememberedValue()

                    if (secondChanged || secondaryAction === Composers.empty) {
                        secondaryAction = CallbackLambda(callback, 25)
                        composerImpl.updateRememberedValue(secondaryAction)
                    }

                    val secondaryCallback = secondaryAction as Callback
                    composerImpl.end(false)

                    ErrorBanners.banner(
                        errorInfo.primaryText, modifier, errorInfo.secondaryText, icon, retryEnabled, actionType,
                        primaryCallback, retryCallback, secondaryCallback, null, null, null, composerImpl, 48, 0, 3584
                    )
                    // Because shown is set here whenever errorInfo is non-null, the fallback
                    // banner below can only appear when errorInfo is null.
                    shown = Unit
                }

                // Closes the group opened at the start of the branch, so the fallback banner is
                // composed outside it.
                composerImpl.end(false)

                // Without error details, a generic message is shown when a fallback is present
                if (shown == null && screenState.fallback != null) {
                    ErrorBanners.banner(
                        StringResources.string(composerImpl, 2131820655),
                        androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 1.0f), null, null, false,
                        null, null, null, null, null, null, null, composerImpl, 3120, 0, 4084
                    )
                }

                Unit
            }
            else -> {
                first as AnimatedVisibilityScope
                val composer = second as Composer
                (third as Number).toInt()
                // Draws a button with the action icon, passing scrollerPosition as a String,
                // singleLine as a flag and argument as its Callback.
                val icon = IconSet.actionIcon

                Buttons.button(
                    null, null, ButtonStyles.standard, Theme.current(composer), null, icon,
                    scrollerPosition as String?, null, singleLine, null,
                    argument as Callback?, composer, 384, 0, 659
                )

                Unit
            }
        }
    }
}
