/*
 * Provides a composable lambda that offers two actions, topContent and bottomContent, in one of
 * two layouts chosen by caseIndex. Case 0 ignores its first argument and emits a row node with two
 * buttons, each bound to one action. Any other caseIndex casts the argument to ScheduledStatus and
 * passes its state and both actions to ScheduledStatusBar. In both cases, change flags decide when
 * the composer may skip the body.
 */
package app.ui.lambdas2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.Action
import app.scheduling.ScheduledStatus
import app.ui.alignment.LayoutAlignment
import app.ui.buttons.AppButtons
import app.ui.buttonstyles.PrimaryButtonStyle
import app.ui.helpers.LayoutHelpers
import app.ui.images.AppIcons
import app.ui.images.ImageAsset
import app.ui.layout.Arrangements
import app.ui.layout.RowLayout
import app.ui.node.UiNode
import app.ui.nodes.NodeKeyHashes
import app.ui.runtime.NodeUpdater
import app.ui.scheduling.ScheduledStatusBar
import app.util3.ComposeHelpers

class BottomBarLambda(
    @JvmField val topContent: Action,
    @JvmField val bottomContent: Action,
    @JvmField val caseIndex: Int
) : Function3<Any, Composer, Int, kotlin.Unit> {
    override fun invoke(status: Any, composer: Composer, changed: Int) {
        when (caseIndex) {
            0 -> {
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 1.0F)
                    val arrangement = Arrangements.distributed
                    val measurePolicy = RowLayout.measurePolicy(arrangement, LayoutAlignment.top, composer, 6)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = LayoutHelpers.materialize(composer, rowModifier)
                    val factory = UiNode.factory
                    // The node is started, created when inserting or reused otherwise, and then
                    // configured by the setters. The two buttons emitted before endNode become its
                    // children.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    NodeUpdater.set(composer, measurePolicy, UiNode.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, UiNode.setCompositionLocals)
                    val setKeyHash = UiNode.setCompositeKeyHash
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) NodeKeyHashes.apply(keyHash, composer, keyHash, setKeyHash)
                    NodeUpdater.set(composer, materialized, UiNode.setModifier)
                    val style = PrimaryButtonStyle
                    val topIcon = ImageAsset(2131231712, false)
                    val topDescription = ComposeHelpers.getString(composer, 2131820927)
                    AppButtons.button(null, ComposeHelpers.getString(composer, 2131820927), style, null, null, topIcon, topDescription, null, false, null, topContent, composer, 384, 0, 921)
                    val bottomIcon = AppIcons.secondaryButtonIcon
                    val bottomDescription = ComposeHelpers.getString(composer, 2131820928)
                    AppButtons.button(null, ComposeHelpers.getString(composer, 2131820928), style, null, null, bottomIcon, bottomDescription, null, false, null, bottomContent, composer, 384, 0, 921)
                    composer.endNode()
                }
            }
            else -> {
                val scheduledStatus = status as ScheduledStatus
                var dirty = changed
                // If the caller gave no change info for the status, the composer compares it and
                // sets 4 when it changed or 2 when it did not.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(scheduledStatus)) 4 else 2)
                }
                // For changed 16 and an unchanged status, dirty is 18, which masks to 18, so the
                // body may be skipped. A changed status gives 20, which masks to 16, and the bar
                // is shown.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.d(Modifier.Companion, 1.0F)
                    ScheduledStatusBar.show(scheduledStatus.state, topContent, bottomContent, modifier, composer, 3072)
                }
            }
        }
    }
}
