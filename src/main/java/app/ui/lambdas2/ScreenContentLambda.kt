/*
 * Supplies many small screen pieces through one parameterless composable lambda: top-bar
 * navigation icons, confirmation dialogs that differ only by icon, buttons in primary, accent,
 * secondary or default style, and one bordered row card holding an icon and text. Every case first
 * runs the same skip check and then emits one call or one node bound to content. Several cases
 * wrap content in a DelegatingAction or ForwardingAction stored in a composer slot. That way the
 * click handler passed down stays the same object until content itself changes.
 */
package app.ui.lambdas2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.Action
import app.ui.actions.ForwardingAction
import app.ui.alignment.LayoutAlignment
import app.ui.border.Borders
import app.ui.buttons.AppButtons
import app.ui.buttonstyles.AccentButtonStyle
import app.ui.buttonstyles.PrimaryButtonStyle
import app.ui.buttonstyles.SecondaryButtonStyle
import app.ui.fonts.FontWeights
import app.ui.helpers.LayoutHelpers
import app.ui.icon.IconViews
import app.ui.icons.ToolbarIconContents
import app.ui.images.AppIcons
import app.ui.lambdas.DelegatingAction
import app.ui.layout.Arrangements
import app.ui.layout.RowLayout
import app.ui.material.TextViews
import app.ui.menu.MenuIconContents
import app.ui.node.UiNode
import app.ui.nodes.NodeKeyHashes
import app.ui.runtime.NodeUpdater
import app.ui.textstyle.TextAligns
import app.ui.textstyle.TextOverflows
import app.ui.topbar.TopBarItems
import app.util.UiUtils
import app.util3.ComposeHelpers
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2

// Composable content lambdas; caseIndex selects which content is emitted.
class ScreenContentLambda(@JvmField val caseIndex: Int, @JvmField val content: Action) : Function2<Composer, Int, kotlin.Unit> {
    /**
     * Unlike the Function3 lambdas beside it, this lambda takes no receiver and tests the flags
     * with mask 3 instead of 0x11.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                // Every case shares this skip check. Changed 2 masks to 2 and lets a skipping
                // composer jump to the group end, while changed 0 or 3 gives 0 or 3 and always
                // runs the body.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Navigation icon with no label that invokes content directly.
                    TopBarItems.navigationIcon(null, null, content, composer, 0, 3)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The icon content comes from ToolbarIconContents, and the dialog's other
                    // optional arguments are passed as null or false.
                    val icon = ToolbarIconContents.primaryIcon
                    // Confirmation dialog bound to content. Cases 2 and 10 make the same call with
                    // a different icon.
                    UiUtils.ConfirmationDialog(content, null, false, null, null, null, null, null, null, icon, composer, 805306368, 510)
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = ToolbarIconContents.secondaryIcon
                    UiUtils.ConfirmationDialog(content, null, false, null, null, null, null, null, null, icon, composer, 805306368, 510)
                }
            }
            3 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same call as case 0, but with a label string first and a different final
                    // argument.
                    TopBarItems.navigationIcon(ComposeHelpers.getString(composer, 2131820764), null, content, composer, 0, 1)
                }
            }
            4 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label is looked up from a string resource through the composer on each
                    // run of the body.
                    val label = ComposeHelpers.getString(composer, 2131821001)
                    val style = PrimaryButtonStyle
                    // Primary-styled button with ellipsis overflow that calls content directly,
                    // without a remembered wrapper.
                    AppButtons.button(null, label, style, null, null, null, null, TextOverflows.ellipsis, false, null, content, composer, 12583296, 0, 889)
                }
            }
            5 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131820588)
                    // A group with a constant key wraps the remember step, and
                    // composer.changed(content) records content in a slot. The stored
                    // DelegatingAction is rebuilt only when content differs or on first
                    // composition, when the slot holds Composer.Empty. Between those points
                    // onClick keeps its identity, so the button receives an equal argument.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = DelegatingAction(6, content)
                        composer.updateRememberedValue(remembered)
                    }
                    // The remembered slot holds Any, so the value is cast back to Action before it
                    // is used as the click handler.
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    // Passes no style, unlike the primary-styled buttons of the neighbouring
                    // cases.
                    AppButtons.button(null, label, null, null, null, null, null, null, false, null, onClick, composer, 0, 0, 1021)
                }
            }
            6 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Accent-styled button that calls content directly. Case 8 makes the identical
                    // call.
                    AppButtons.button(null, ComposeHelpers.getString(composer, 2131820796), AccentButtonStyle, null, null, null, null, null, false, null, content, composer, 384, 0, 1017)
                }
            }
            7 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131820764)
                    val style = PrimaryButtonStyle
                    val overflow = TextOverflows.ellipsis
                    // Follows the same remembered-wrapper steps as case 5, here building
                    // DelegatingAction(25, content) for a primary button with ellipsis overflow.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = DelegatingAction(25, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    AppButtons.button(null, label, style, null, null, null, null, overflow, false, null, onClick, composer, 12583296, 0, 889)
                }
            }
            8 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    AppButtons.button(null, ComposeHelpers.getString(composer, 2131820796), AccentButtonStyle, null, null, null, null, null, false, null, content, composer, 384, 0, 1017)
                }
            }
            9 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131820764)
                    val style = PrimaryButtonStyle
                    val overflow = TextOverflows.ellipsis
                    // Differs from case 7 only in the wrapper's first argument, 26.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = DelegatingAction(26, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    AppButtons.button(null, label, style, null, null, null, null, overflow, false, null, onClick, composer, 12583296, 0, 889)
                }
            }
            10 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = MenuIconContents.icon
                    // Third dialog variant, using the menu icon.
                    UiUtils.ConfirmationDialog(content, null, false, null, null, null, null, null, null, icon, composer, 805306368, 510)
                }
            }
            11 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Secondary-styled button that calls content directly.
                    AppButtons.button(null, ComposeHelpers.getString(composer, 2131820807), SecondaryButtonStyle, null, null, null, null, null, false, null, content, composer, 384, 0, 1017)
                }
            }
            12 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Same pattern as cases 7 and 9, with its own label and DelegatingAction(28,
                    // content).
                    val label = ComposeHelpers.getString(composer, 2131820760)
                    val style = PrimaryButtonStyle
                    val overflow = TextOverflows.ellipsis
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = DelegatingAction(28, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    AppButtons.button(null, label, style, null, null, null, null, overflow, false, null, onClick, composer, 12583296, 0, 889)
                }
            }
            13 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val verticalAlignment = LayoutAlignment.centerVertically
                    val modifierCompanion = Modifier.Companion
                    // Remembers ForwardingAction(2, content) as the card's click handler, rebuilt
                    // only when content changes.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = ForwardingAction(2, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    // Ending the group right after the cast keeps the remembered slot inside the
                    // keyed group that startReplaceGroup opened.
                    composer.endReplaceGroup()
                    // Clickable, clipped, filled and bordered card shape
                    val cardModifier = Borders.border(
                        androidx.compose.foundation.a_2.b(
                            N1_2.s(
                                androidx.compose.foundation.a_2.f(modifierCompanion, false, null, null, onClick, 15),
                                ComposeHelpers.themeShapes(composer).cornerShape
                            ),
                            ComposeHelpers.themeColors(composer).background,
                            ComposeHelpers.themeShapes(composer).cornerShape
                        ),
                        1f,
                        ComposeHelpers.themeColors(composer).outline,
                        ComposeHelpers.themeShapes(composer).cornerShape
                    )
                    // The same 16 goes into the padding call and into the icon's modifier below.
                    val horizontalPadding = 16f
                    val paddedModifier = androidx.compose.foundation.layout.c_2.l(horizontalPadding, 8f, cardModifier)
                    // Children are laid out from the start and centred vertically.
                    val measurePolicy = RowLayout.measurePolicy(Arrangements.start, verticalAlignment, composer, 48)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // The padded card modifier is resolved against the current composition before
                    // the node starts and is set on the node after it is created or reused.
                    val materialized = LayoutHelpers.materialize(composer, paddedModifier)
                    val factory = UiNode.factory
                    // The node goes through these steps in order: start, create on insertion or
                    // reuse, then set the measure policy, composition locals, key hash and
                    // modifier.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    NodeUpdater.set(composer, measurePolicy, UiNode.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNode.setCompositionLocals)
                    val setKeyHash = UiNode.setCompositeKeyHash
                    // The key hash is written only when inserting or when the remembered value no
                    // longer matches.
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeKeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
                    NodeUpdater.set(composer, materialized, UiNode.setModifier)
                    // The icon comes first, then a spacer, then the text, and the row's children
                    // keep that order.
                    IconViews.icon(AppIcons.bannerIcon, null, androidx.compose.foundation.layout.d_2.l(modifierCompanion, horizontalPadding), 0L, false, composer, 432, 24)
                    LayoutHelpers.spacer(composer, 0)
                    val label = ComposeHelpers.getString(composer, 2131820810)
                    // The label is drawn with medium font weight, and its text alignment comes
                    // from TextAligns.Companion.
                    TextViews.text(label, null, 0L, null, 0L, null, FontWeights.medium, null, 0L, null, I2_2.y(TextAligns.Companion, 3), 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 261054)
                    // Closes the row node, so the icon, spacer and text above belong to it.
                    composer.endNode()
                }
            }
            14 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131821700)
                    // Remembers ForwardingAction(3, content) with the same change rule as the
                    // other wrapped cases.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = ForwardingAction(3, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    // Default-styled button, like the one in case 5.
                    AppButtons.button(null, label, null, null, null, null, null, null, false, null, onClick, composer, 0, 0, 1021)
                }
            }
            15 -> {
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131821000)
                    val style = SecondaryButtonStyle
                    // Wraps content in ForwardingAction(4, content) for a secondary-styled button.
                    composer.startReplaceGroup(5004770)
                    val contentChanged = composer.changed(content)
                    var remembered = composer.rememberedValue()
                    if (contentChanged || remembered === Composer.Empty) {
                        remembered = ForwardingAction(4, content)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Action
                    composer.endReplaceGroup()
                    AppButtons.button(null, label, style, null, null, null, null, null, false, null, onClick, composer, 384, 0, 1017)
                }
            }
            else -> {
                // Any caseIndex outside 0 to 15, negative values included, shows this primary
                // button with content called directly.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = ComposeHelpers.getString(composer, 2131820856)
                    val style = PrimaryButtonStyle
                    AppButtons.button(null, label, style, null, null, null, null, TextOverflows.ellipsis, false, null, content, composer, 12583296, 0, 889)
                }
            }
        }
    }
}
