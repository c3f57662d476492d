/*
 * Supplies a lazy list's items from interval content and a key map, where the map's key for an
 * index takes priority over the interval key. renderItem is a restartable composable: it works out
 * which of its inputs changed, wraps each item through ItemWrapper with the state's wrapper state,
 * and registers itself to run again.
 */
package app.ui.lazy

import androidx.compose.runtime.Composer
import lambda.LambdaFactory
import lazylayout.ItemProvider
import lazylayout.ItemWrapper
import lazylayout.KeyIndexMap
import runtime.ConcreteComposer
import runtime.changedInt
import runtime.changedReference
import runtime.changedValue
import runtime.block

class LazyListItemProvider(
    @JvmField val state: ItemState,
    @JvmField val intervalContent: IntervalContent,
    @JvmField val keyedSlots: KeyedSlots,
    @JvmField val keyToIndexMap: KeyIndexMap,
) : ItemProvider {

    override val itemCount: Int
        get() = intervalContent.intervals().size

    /**
     * The map's key wins; intervalContent supplies a key only when the map returns null for this
     * index.
     */
    override fun getItemKey(index: Int): Any = keyToIndexMap.getKey(index) ?: intervalContent.getKey(index)

    override fun getContentType(index: Int): Any? = intervalContent.getContentType(index)

    override fun getItemIndex(key: Any): Int = keyToIndexMap.getIndex(key)

    override fun renderItem(index: Int, key: Any, composer: Composer, changed: Int) {
        val composerImpl = composer as ConcreteComposer
        composerImpl.startRestartGroup(-462424778)
        // Mark each argument as changed or unchanged unless the caller already knows
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changedInt(index)) 0x4 else 0x2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changedReference(key)) 0x20 else 0x10)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composerImpl.changedValue(this)) 0x100 else 0x80)
        }
        // Bits 0x2, 0x10 and 0x80 mark index, key and provider as unchanged, so skipping is
        // possible only when dirty and 0x93 equals 0x92; for example, a changed index sets 0x4
        // instead of 0x2 and gives 0x90.
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 0x92)) {
            // Shifting right by 3 moves the key's flags into the first slot, and shifting left by
            // 3 moves the index's flags into the second; for example, an unchanged key's 0x10
            // becomes 0x2.
            ItemWrapper.wrap(
                key,
                index,
                state.wrapperState,
                LambdaFactory.rememberLambda(
                    -824725566,
                    FunctionHolder(this, index, 0),
                    composerImpl,
                ),
                composerImpl,
                ((dirty shr 3) and 0xe) or 0xc00 or ((dirty shl 3) and 0x70),
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Re-run this item with the same arguments when the scope is invalidated
        composerImpl.endRestartGroup()?.block = RenderItemUpdate(this, index, key, changed, 0)
    }

    /**
     * Only intervalContent is compared, so providers with different state or maps are equal when
     * their content matches, and hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is LazyListItemProvider -> false
            else -> intervalContent == other.intervalContent
        }
    }

    override fun hashCode(): Int {
        return intervalContent.hashCode()
    }
}
