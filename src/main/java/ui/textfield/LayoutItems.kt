package ui.textfield

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import helpers.ComposeHelpers
import layout.ChildMeasurePolicy
import modifiers.ModifierMaterializer
import node.NodeSetters
import restart.RestartLambda
import runtime.ActiveComposer
import runtime.Composables
import runtime.ComposerConstants as Composers
import runtime.shouldExecute
import runtime.end
import runtime.currentLocalMap
import runtime.block
import text.RichText
import text.Segment

object LayoutItems {
    @JvmField
    val defaultPair: Pair<List<Any?>, List<Any?>> = Pair(emptyList(), emptyList())

    @JvmStatic
    fun renderSegments(
        /**
         * The text whose slices are handed to the segments' content.
         */
        sourceString: RichText,

        /**
         * The segments to render, each describing a slice of [sourceString].
         */
        items: List<*>,

        /**
         * The Compose composer instance for the current composition context
         */
        composer: Composer,

        /**
         * Bitmask of composition flags used by Compose internally
         * to track changed inputs and allow skipping when unchanged
         */
        changed: Int
    ) {
        val composerImpl = composer as ActiveComposer
        composerImpl.startRestartGroup(-1794596951)

        /**
         * Encode dirty flags to tell whether [sourceString] and [items] changed.
         *
         * If they haven't changed, Compose can skip re-composition for efficiency
         */
        var dirty = if (changed and 0x6 == 0) {
            // Mark in flags (bit 2 -> value 4)
            (if (composerImpl.changed(sourceString)) 4 else 2) or changed
        } else {
            changed
        }

        // If [items] input has changed since last composition
        if (changed and 0x30 == 0)
            // Mark in flags (bit 5 -> value 32)
            dirty = dirty or (if (composerImpl.changedInstance(items)) 32 else 16)

        // The body is skipped only when both inputs are unchanged and bit 0 is clear. For example,
        // 2|16 gives 0x12 and allows a skip, while 4|16 masked gives 0x10 and runs the body.
        if (composerImpl.shouldExecute(dirty and 1, dirty and 0x13 != 0x12)) {
            val size = items.size
            for (index in 0 until size) {
                val segment = items[index] as Segment
                val content = segment.item as Function3<Any?, Any?, Any?, Any?>

                // Every segment remembers the same InlinePolicy instance.
                var policy = composerImpl.rememberedValue()
                if (policy === Composers.empty) {
                    policy = InlinePolicy.instance
                    composerImpl.updateRememberedValue(policy)
                }

                val measurePolicy = policy as ChildMeasurePolicy
                val modifier: Modifier = Modifier.Companion
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val localMap = composerImpl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
                val factory = NodeSetters.factory

                // A node is created only on the first insertion. Later passes reuse the existing
                // node.
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }

                Composables.update(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy)
                Composables.update(composerImpl, localMap, NodeSetters.setLocalMap)

                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // one.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeHelpers.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }

                Composables.update(composerImpl, materialized, NodeSetters.setModifier)

                // Each segment's content receives its slice of the source text
                val slice = sourceString.subSequence(segment.start, segment.end)
                content.invoke(slice.text, composerImpl, 0)

                composerImpl.end(true)
            }
        } else {
            composerImpl.skipToGroupEnd()
        }

        val scope = composerImpl.endRestartGroup()
        // A null scope means there is nothing to restart. Otherwise recomposition reruns with the
        // same arguments.
        if (scope != null) {
            scope.block = RestartLambda(changed, 9, sourceString, items)
        }
    }
}
