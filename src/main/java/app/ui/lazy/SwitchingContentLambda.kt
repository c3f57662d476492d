/*
 * Supplies composable content lambdas for list items, reading the untyped invoke arguments in the
 * way that variant selects. Each branch first folds a change check for its first argument into
 * dirty, then either runs its content or skips to the end of the group. Variant 2 builds nested
 * reusable layout nodes by hand, and every node or group it starts has to be closed by a matching
 * endGroup in reverse order.
 */
package app.ui.lazy

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import components.ReactionComponents
import content.IndexedText
import app.chat.ui.Strings
import lambda.RestartableLambda
import layout.Arrangements
import layout.BoxLayout
import layout.ColumnLayout
import layout.SpacerLayout
import node.NodeOps
import runtime.ComposerUtils
import runtime.ConcreteComposer
import runtime.changedReference
import runtime.changedValue
import runtime.compoundKey
import runtime.currentLocalMap
import runtime.endGroup
import runtime.isSkipping
import runtime.shouldExecute
import scopes.ItemScope
import ui.Alignments

/**
 * Composable content lambda with three shapes: [variant] 0 and 1 forward [count] as the item
 * index to the wrapped [RestartableLambda]; variant 2 shows [count] indexed text rows in a column
 * inside a box, followed by the content that is passed in.
 */
class SwitchingContentLambda : Function3<Any?, Any?, Any?, Any?> {
    @JvmField
    val variant: Int

    @JvmField
    val count: Int

    @JvmField
    val payload: Any

    /**
     * Text form: payload holds the string that every row reads, and count is the number of rows.
     */
    constructor(count: Int, longText: String) {
        variant = 2
        this.count = count
        payload = longText
    }

    /**
     * Lambda form: variant should be 0 or 1, because any other value takes the text branch, which
     * casts payload to String.
     */
    constructor(content: RestartableLambda, count: Int, variant: Int) {
        this.variant = variant
        payload = content
        this.count = count
    }

    override fun invoke(arg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val itemScope = arg as LazyItemScope
                val composer = composerArg as Composer
                var dirty = (changedArg as Number).toInt()
                // Argument stability not yet known: compare the scope with the remembered one
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ConcreteComposer).changedValue(itemScope)) 4 else 2)
                }
                // Skipping is possible only when bit 0 is clear and the bits in 0x13 equal 0x12;
                // for example, a scope that changed sets 4, so shouldRun becomes true.
                val shouldRun = (dirty and 0x13) != 18
                val composerImpl = composer as ConcreteComposer
                // Only the scope's flags, dirty and 0xe, are passed on, and count is given to the
                // lambda as its index argument.
                if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                    (payload as RestartableLambda).invoke(itemScope, count, composerImpl, dirty and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Same as variant 0, except that the scope is cast to ItemScope.
                val itemScope = arg as ItemScope
                val composer = composerArg as Composer
                var dirty = (changedArg as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as ConcreteComposer).changedValue(itemScope)) 4 else 2)
                }
                val shouldRun = (dirty and 0x13) != 18
                val composerImpl = composer as ConcreteComposer
                if (composerImpl.shouldExecute(dirty and 1, shouldRun)) {
                    (payload as RestartableLambda).invoke(itemScope, count, composerImpl, dirty and 0xe)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Here arg is the trailing content and composerArg is used directly as the
                // concrete composer.
                val function = arg as Function2<Any?, Any?, Any?>
                val composer = composerArg as ConcreteComposer
                var dirty = (changedArg as Number).toInt()
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (composer.changedReference(function)) 4 else 2)
                }
                // This branch does not call shouldExecute: it runs when the content changed or
                // when the composer is not skipping.
                if ((dirty and 0x13) != 18 || !composer.isSkipping()) {
                    // Outer box node
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false)
                    // The compound key hash is written through applyKeyHash only when inserting or
                    // when it differs from the remembered value.
                    val identityHash = composer.compoundKey.hashCode()
                    val parentCtx = composer.currentLocalMap()
                    val projectedNode = ReactionComponents.materialize(composer, Modifier)
                    val measurePolicyLambda = NodeOps.factory
                    // A node is created on first insertion and reused afterwards; its measure
                    // policy, locals, key hash and modifier are then set in that order.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(measurePolicyLambda) else composer.useNode()
                    ComposerUtils.set(composer, measurePolicy, NodeOps.setMeasurePolicy)
                    ComposerUtils.set(composer, parentCtx, NodeOps.setLocals)
                    val compositeScopeId = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != identityHash) {
                        Strings.applyKeyHash(
                            identityHash,
                            composer,
                            identityHash,
                            compositeScopeId
                        )
                    }
                    ComposerUtils.set(composer, projectedNode, NodeOps.setModifier)
                    // Inner column node holding the rows
                    val initTrait = ColumnLayout.measurePolicy(
                        Arrangements.columnArrangement,
                        Alignments.columnAlignment,
                        composer,
                        6
                    )
                    val qnameIndex = composer.compoundKey.hashCode()
                    val rnameRegistry = composer.currentLocalMap()
                    val compositionKey = ReactionComponents.materialize(composer, Modifier)
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(measurePolicyLambda) else composer.useNode()
                    ComposerUtils.set(composer, initTrait, NodeOps.setMeasurePolicy)
                    ComposerUtils.set(composer, rnameRegistry, NodeOps.setLocals)
                    val signatureHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != qnameIndex) {
                        Strings.applyKeyHash(
                            qnameIndex,
                            composer,
                            qnameIndex,
                            signatureHash
                        )
                    }
                    ComposerUtils.set(composer, compositionKey, NodeOps.setModifier)
                    // A replace group wraps the rows, so a change in count replaces them together.
                    composer.startReplaceGroup(536110617)
                    var i = 0
                    // Each pass adds text row i and then a spacer, so a count of 3 emits six
                    // children in the column.
                    while (i < this.count) {
                        IndexedText.content(payload as String, i, composer, 0)
                        SpacerLayout.spacer(
                            composer,
                            androidx.compose.foundation.layout.d_2.p(Modifier, 8)
                        )
                        i++
                    }
                    // The first endGroup closes the replace group and the second closes the column
                    // node.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    // The content is invoked after the column closes, so it is the column's
                    // sibling inside the box; the final endGroup closes the box.
                    function.invoke(composer, dirty and 0xe)
                    composer.endGroup(true)
                } else {
                    // Nothing changed and the composer is skipping, so the box and its children
                    // are reused as they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
