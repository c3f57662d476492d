/*
 * A single Function2 class runs many small composable bodies. The constructor fixes an integer
 * kind and a payload, and invoke switches on kind to decide how to cast the payload and what to
 * draw. Each call receives the current Composer as p1 and the Compose change bits as p2. Most
 * branches emit UI and return Unit, while kinds 4, 5 and 6 return a value read from the payload
 * instead. Several branches build a layout node by hand through a fixed sequence of reusable-node
 * calls. Two branches resolve theme values from composition locals, with a fallback chain when no
 * value is provided.
 */
package app.ui3

import H3.k
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import app.camera.pipeline.TabComponents
import app.camera.pipeline.TabState
import app.chat.GatedActionSerializer
import app.startup.DecisionType
import app.ui.chat.ComposableWidgets
import app.ui.chat.FeedbackHolder
import app.ui.compose5.UserProfileComponent
import app.ui.screens.ComposeNavigatorState
import app.ui.theme.ColorValue
import app.ui.theme.HorizonDefaults
import app.ui.theme.HorizonTypography
import app.ui.theme.ThemeLocals
import app.ui.theme.TypographyFactory
import app.ui2.Action
import app.ui2.ActiveStatus
import app.ui2.AppColors
import app.ui2.ColorsFactory
import app.ui2.ComposableLambdaSupport
import app.ui2.ComposeBranches
import app.ui2.ComposeNodes
import app.ui2.ComposeStrings
import app.ui2.ComposerUtils
import app.ui2.DateFormats
import app.ui2.DecisionLambdas
import app.ui2.GatedActionFetcher
import app.ui2.GestureState
import app.ui2.HostComponent
import app.ui2.IconSource
import app.ui2.ImagineSocketManager
import app.ui2.LabelTextLambda
import app.ui2.NavigatorLabels
import app.ui2.PermissionCheckResult
import app.chat.ui.Strings
import app.ui2.TextUnits
import app.ui2.VoiceController
import app.ui2.VoiceUiState
import app.ui2.Weekday
import app.util3.ComposeHelpers
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.k2_2
import java.time.DayOfWeek
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import kotlin.jvm.functions.Function2
import realtime.event.UiEvent
import runtime.currentCompositeKeyHashCode

/**
 * kind selects the branch in invoke, and payload is the object that branch casts and reads. A
 * payload of the wrong type for its kind fails with ClassCastException at the cast.
 */
class ComposeLambda(
    val kind: Int,
    val payload: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be the Composer and p2 a Number carrying the change bits. Low two bits equal to 2
     * mean no parameter changed, so when the composer is also skipping, a branch jumps to the end
     * of its group and draws nothing new. Any kind without a branch of its own falls through to
     * the FeedbackHolder case at the end.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The whole body is handed to TabComponents.content with the tab state and a zero
                // change flag.
                TabComponents.content(payload as TabState, composer, 0)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The decision's content is shown with a modifier built from IntrinsicSize.Min,
                // and DecisionLambdas.content is passed as one of the slot arguments.
                k2_2.G(
                    (payload as DecisionType).content,
                    androidx.compose.foundation.layout.c_2.p(Modifier, IntrinsicSize.Min),
                    null, null, DecisionLambdas.content, composer, 0x6030, 0xC
                )
                return Unit
            }
            15 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Here payload is the caller's Modifier, extended through d_2.c with 1.0f before
                // the background is added.
                val m1 = androidx.compose.foundation.layout.d_2.c(payload as Modifier, 1.0f)
                // Colors come from LocalColors when it provides them. Only when that local is null
                // are they built from the factory, so an explicit provider always wins.
                var colors: AppColors? = composer.consume(ComposerUtils.LocalColors)
                if (colors == null) {
                    val factory: ColorsFactory = composer.consume(ComposerUtils.LocalColorsFactory)
                    // The color value falls back to STANDARD in inspection mode, and otherwise to
                    // LIGHTS_OUT or STANDARD depending on the boolean from I2_2.D. Example: with
                    // no ThemeLocals value, inspection mode off and I2_2.D returning true, the
                    // factory receives LIGHTS_OUT.
                    var colorValue: ColorValue? = composer.consume(ThemeLocals.colorValue)
                    if (colorValue == null) {
                        // The inspection-mode read sits in its own replace group with a fixed key,
                        // so the slot table keeps the same structure whichever fallback is taken.
                        composer.startReplaceGroup(1295570122)
                        val inspectionMode = composer.consume(LocalInspectionMode)
                        composer.endReplaceGroup()
                        colorValue = if (inspectionMode) {
                            ColorValue.STANDARD
                        } else if (I2_2.D(composer, 1295571704, composer, false)) {
                            ColorValue.LIGHTS_OUT
                        } else {
                            ColorValue.STANDARD
                        }
                    }
                    colors = factory.create(colorValue, composer)
                }
                // The background color from the resolved colors is applied on top of the extended
                // modifier.
                val m3 = androidx.compose.foundation.a_2.b(m1, colors.background, H3.q0_2.a)
                // Box layout node holding a progress indicator
                val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(A3.d_2.f, false)
                // The composite key hash and the current locals are read before the node starts,
                // because they belong to the position where the node is emitted.
                val hashCode = composer.currentCompositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = G8.q_2.z(composer, m3)
                val nodeFactory = ComposeUiNode.Constructor
                // The node is emitted in a fixed order: startReusableNode, then createNode when
                // inserting or useNode when reusing, then the updaters, the children and endNode.
                // Dropping or reordering any of these leaves the composer's groups unbalanced.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                // The composite key hash is written only on first insertion or when it differs
                // from the remembered value, which avoids a redundant write on every
                // recomposition.
                if (composer.inserting || composer.rememberedValue() != hashCode) {
                    ComposeNodes.setCompositeKeyHash(hashCode, composer, hashCode, keyHashSetter)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The progress indicator is the box's only child and is called with default-valued
                // arguments.
                CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 0x3F)
                // This closes the node opened by startReusableNode, so nothing after it is added
                // to the box.
                composer.endNode()
                return Unit
            }
            0 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val m1 = A3.d_2.l
                val base = Modifier
                val m2 = androidx.compose.foundation.layout.c_2.l(12, 8, base)
                // Row layout node with an optional icon and a label
                val m3: MeasurePolicy = rowMeasurePolicy(J2.o_2.a, m1, composer, 48)
                val m4 = composer.currentCompositeKeyHashCode.hashCode()
                val m5 = composer.currentCompositionLocalMap
                val m6 = G8.q_2.z(composer, m2)
                val nodeFactory = ComposeUiNode.Constructor
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(m3, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(m5, ComposeUiNode.SetResolvedCompositionLocals)
                val m7 = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != m4) {
                    ComposeNodes.setCompositeKeyHash(m4, composer, m4, m7)
                }
                Updater<ComposeUiNode>(composer).set(m6, ComposeUiNode.SetModifier)
                // The icon part has its own replace group, so whether an icon appears does not
                // shift the groups that follow.
                composer.startReplaceGroup(1273233385)
                val data = payload as HostComponent
                val m8 = data.type
                // Only non-QUERY types get an icon slot. The icon modifier is derived from the
                // LocalTextStyle font size converted by TextUnits.toDp, which ties the icon to the
                // label's text size.
                if (m8 != Strings.QUERY) {
                    val m9 = androidx.compose.foundation.layout.d_2.l(
                        base,
                        TextUnits.toDp(composer.consume(LocalTextStyle).fontSize)
                    )
                    // Ordinals 1 and 2 each draw a different drawable resource. Any other ordinal
                    // opens and closes an empty group, which keeps the group structure balanced
                    // without drawing anything.
                    when (m8.ordinal) {
                        1 -> {
                            composer.startReplaceGroup(1273240764)
                            ComposableWidgets.icon(IconSource(2131231824, false), null, m9, 0L, false, composer, 48, 24)
                            composer.endReplaceGroup()
                        }
                        2 -> {
                            composer.startReplaceGroup(1273249972)
                            ComposableWidgets.icon(IconSource(2131230940, false), null, m9, 0L, false, composer, 48, 24)
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(1273257290)
                            composer.endReplaceGroup()
                        }
                    }
                    // G8.q_2.h runs for every non-QUERY type, including ordinals that drew no
                    // icon.
                    G8.q_2.h(composer, 0)
                }
                composer.endReplaceGroup()
                var str: String? = null
                // The label follows the same ordinals. Ordinal 0 takes the suggestion's label and
                // leaves str null when there is no suggestion, ordinals 1 and 2 read string
                // resources, and any other ordinal throws through ComposeBranches.noMatch.
                // Example: a non-QUERY type with ordinal 2 draws the second icon and then the
                // label from the second resource.
                when (m8.ordinal) {
                    0 -> {
                        composer.startReplaceGroup(816527287)
                        composer.endReplaceGroup()
                        val m12 = data.suggestion
                        if (m12 != null) {
                            str = m12.label
                        }
                    }
                    1 -> {
                        composer.startReplaceGroup(1273267259)
                        str = ComposableLambdaSupport.label(composer, 2131820827)
                        composer.endReplaceGroup()
                    }
                    2 -> {
                        composer.startReplaceGroup(1273270429)
                        str = ComposableLambdaSupport.label(composer, 2131820826)
                        composer.endReplaceGroup()
                    }
                    else -> throw ComposeBranches.noMatch(1273260430, composer, false)
                }
                composer.startReplaceGroup(1273273561)
                // A label is emitted only when one was found, so an ordinal-0 item without a
                // suggestion adds no label to the row.
                if (str != null) {
                    E1_2.a(w3.e_2.e(12913973, LabelTextLambda(str, 1), composer), composer, 6)
                }
                composer.endReplaceGroup()
                composer.endNode()
                return Unit
            }
            // The payload's title is returned as a String instead of Unit. The change bits are
            // read but never used to skip, so the value is read again on every call.
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(-1376593684)
                val title = (payload as RemoteAction).title.toString()
                composer.endReplaceGroup()
                return title
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val state = payload as ComposeNavigatorState
                // Only the label from NavigatorLabels is shown, and the other Text arguments are
                // left as placeholders.
                Text(
                    NavigatorLabels.label(state, composer),
                    null, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null,
                    null, composer, 0, 0, 0x3FFFE
                )
                return Unit
            }
            12 -> {
                val composer = p1 as Composer
                val bits = (p2 as Number).toInt()
                // Here the skip decision goes to composer.shouldExecute, which receives whether
                // parameters may have changed and bit 0 of the change bits. When it declines, the
                // group is skipped.
                val parametersChanged = (bits and 3) != 2
                val flags = bits and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val m1 = ComposeStrings.string(composer, 2131821604)
                    val data = payload as GestureState
                    val size = k3.i_2.a
                    val m2 = k3.i_2.b
                    val rect = androidx.compose.foundation.layout.d_2.o(data.modifier as Modifier, size, 0.0f, m2, 0.0f, 10)
                    val base = Modifier
                    // The semantics block is remembered and rebuilt only when the label string
                    // changes or nothing is stored yet. Recompositions with the same label
                    // therefore reuse the same lambda instance.
                    val labelChanged = composer.changed(m1)
                    var properties = composer.rememberedValue()
                    if (labelChanged || properties === Composer.Empty) {
                        properties = Cf.w_2(m1, 11)
                        composer.updateRememberedValue(properties)
                    }
                    // Semantics are added with mergeDescendants set to false, after the size
                    // modifier derived from the payload's modifier.
                    @Suppress("UNCHECKED_CAST")
                    val withSemantics = rect.then(
                        base.semantics(false, properties as SemanticsPropertyReceiver.() -> Unit)
                    )
                    // Box layout node around the slot content
                    val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(A3.d_2.b, true)
                    val hashCode = composer.currentCompositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val padded = G8.q_2.z(composer, withSemantics)
                    val nodeFactory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val keyHashSetter = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ComposeNodes.setCompositeKeyHash(hashCode, composer, hashCode, keyHashSetter)
                    }
                    Updater<ComposeUiNode>(composer).set(padded, ComposeUiNode.SetModifier)
                    (data.content as w3.d_2).invoke(composer, 0)
                    // This closes the box after the payload's content has been invoked inside it,
                    // which makes that content the box's child. The content must be a w3.d_2, or
                    // the cast fails.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val data = payload as ImagineSocketManager
                val state = data.status
                // The type of the socket manager's status picks the icon and its label. A
                // permission result, a gated fetcher (with a different icon when detail is
                // non-null) and an active status are handled, and any other status throws through
                // ComposeBranches.noMatch.
                when {
                    state is PermissionCheckResult -> {
                        composer.startReplaceGroup(1259572829)
                        val m1 = Action.permissionIcon
                        val m2 = ComposableLambdaSupport.label(composer, 2131821028)
                        ComposableWidgets.icon(m1, m2, null, 0L, false, composer, 0, 28)
                        composer.endReplaceGroup()
                    }
                    state is GatedActionFetcher -> {
                        composer.startReplaceGroup(1259581324)
                        val m1 = if (data.detail != null) Action.gatedDetailIcon else Action.gatedIcon
                        val m2 = ComposableLambdaSupport.label(composer, 2131821025)
                        ComposableWidgets.icon(m1, m2, null, 0L, false, composer, 0, 28)
                        composer.endReplaceGroup()
                    }
                    else -> {
                        if (state !is ActiveStatus) {
                            throw ComposeBranches.noMatch(1259570652, composer, false)
                        }
                        composer.startReplaceGroup(1259595097)
                        val m1 = Action.activeIcon
                        val m2 = ComposableLambdaSupport.label(composer, 2131821026)
                        // Only the active branch passes H3.B_2.k in place of 0L, with 0xC00 as its
                        // flag value.
                        ComposableWidgets.icon(m1, m2, null, H3.B_2.k, false, composer, 0xC00, 20)
                        composer.endReplaceGroup()
                    }
                }
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(666084174)
                // The event's text is returned directly, wrapped in a replace group, and there is
                // no skip path.
                val text = (payload as UiEvent).text
                composer.endReplaceGroup()
                return text
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val formatter: DateTimeFormatter = DateFormats.formatter
                val data = payload as Weekday
                // The ordinal is shifted by one because DayOfWeek.of counts 1 for Monday through 7
                // for Sunday. Ordinal 0 gives MONDAY and ordinal 6 gives SUNDAY, while an ordinal
                // above 6 makes DayOfWeek.of throw DateTimeException.
                val dow = DayOfWeek.of(data.ordinal + 1)
                val style = TextStyle.FULL_STANDALONE
                val locale = Locale.getDefault()
                // FULL_STANDALONE with the default locale gives the full name in the form used on
                // its own, such as "Monday" in English.
                val displayName = dow.getDisplayName(style, locale)
                Text(
                    displayName, null, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null, null,
                    composer, 0, 0, 0x3FFFE
                )
                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                k3.y5_2.j(payload as app.fling.F5_2, null, null, 0, composer, 0)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val user = payload as UserProfileComponent
                val name = user.name
                val m1 = HorizonDefaults.LocalTypography
                // Typography resolution mirrors the color fallback of kind 15. An explicit
                // LocalTypography wins, and otherwise the factory builds one from the resolved
                // color value.
                var theme: HorizonTypography? = composer.consume(m1)
                if (theme == null) {
                    val p3: TypographyFactory = composer.consume(HorizonDefaults.LocalTypographyFactory)
                    var colorValue: ColorValue? = composer.consume(ThemeLocals.colorValue)
                    if (colorValue == null) {
                        composer.startReplaceGroup(1295570122)
                        val inspectionMode = composer.consume(LocalInspectionMode)
                        composer.endReplaceGroup()
                        colorValue = if (inspectionMode) {
                            ColorValue.STANDARD
                        } else if (I2_2.D(composer, 1295571704, composer, false)) {
                            ColorValue.LIGHTS_OUT
                        } else {
                            ColorValue.STANDARD
                        }
                    }
                    theme = p3.create(colorValue, composer)
                }
                // The name is drawn in the theme's body style. The mask differs from the other
                // Text calls because the style argument is supplied here.
                Text(
                    name, null, 0L, null, 0L, null, null, null,
                    0L, null, null, 0L, 0,
                    false, 0, 0, null, theme.body,
                    composer, 0, 0, 0x1FFFE
                )
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                composer.startReplaceGroup(950061013)
                // String.valueOf turns a null label into the text "null" rather than failing.
                val m1 = java.lang.String.valueOf((payload as TextClassification).label)
                composer.endReplaceGroup()
                return m1
            }
            14 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // The shared VoiceUiState is shown with a callback built from the controller.
                val state = VoiceUiState.shared
                composer.startReplaceGroup(5004770)
                val coord = payload as VoiceController
                // The callback is remembered and rebuilt only when a different controller instance
                // arrives, since changedInstance compares by identity. The same controller keeps
                // one callback across recompositions.
                val changed = composer.changedInstance(coord)
                var nameScope = composer.rememberedValue()
                if (changed || nameScope === Composer.Empty) {
                    nameScope = i8.b_2(9, coord)
                    composer.updateRememberedValue(nameScope)
                }
                val onAction = nameScope as () -> Unit
                composer.endReplaceGroup()
                state.show(null, null, onAction, composer, 0, 3)
                return Unit
            }
            13 -> {
                val composer = p1 as Composer
                val bits = (p2 as Number).toInt()
                val parametersChanged = (bits and 3) != 2
                val flags = bits and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    throw NullPointerException()
                }
                composer.skipToGroupEnd()
                return Unit
            }
            10 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                val data = payload as GatedActionSerializer
                ComposeHelpers.content(
                    data.value,
                    androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f),
                    composer,
                    0x30
                )
                return Unit
            }
            11 -> {
                val composer = p1 as Composer
                val bits = (p2 as Number).toInt()
                val parametersChanged = (bits and 3) != 2
                val flags = bits and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val state: State<*> = payload as MutableState<*>
                    // Text is shown only for a non-blank value, so empty or whitespace-only
                    // strings draw nothing. The value is checked as a CharSequence and then cast
                    // to String for Text.
                    if (!(state.value as CharSequence).isBlank()) {
                        composer.startReplaceGroup(-327061465)
                        Text(
                            state.value as String,
                            null, 0L, null, 0L, null, null, null,
                            0L, null, null, 0L, 0,
                            false, 0, 0, null,
                            null, composer, 0, 0, 0x3FFFE
                        )
                    } else {
                        // The blank branch opens its own group so that the shared endReplaceGroup
                        // below closes whichever group was started.
                        composer.startReplaceGroup(-1548950640)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return Unit
                }
                // Any kind without its own branch lands here, so the payload must be a
                // FeedbackHolder. A null message draws nothing.
                val data = payload as FeedbackHolder
                val m1 = data.message
                if (m1 != null) {
                    Text(
                        m1,
                        null, 0L, null, 0L, null, null, null,
                        0L, null, null, 0L, 0,
                        false, 0, 0, null,
                        null, composer, 0, 0, 0x3FFFE
                    )
                }
                return Unit
            }
        }
    }
}
