/*
 * Produces a text layout from two observable inputs, the field parameters in valueFlow and the
 * measuring constraints in paramsFlow, and memoizes the last result in a snapshot record. Reading
 * value returns null until both inputs are set; otherwise it calls computeLayoutResult. That
 * method merges annotations and compares the readable record's stored inputs with the current
 * ones. It then returns the cached layout, rebuilds it with only the new style, or measures anew
 * with a lazily created LayoutMeasurer. A fresh layout is written into a writable record under
 * Snapshots.lock and reported through Snapshots.notifyWrite, so later reads can hit the cache.
 */
package app.textfield.layout

import app.lists.ListBuilders
import app.locale.LocaleListProvider
import app.locale.LocaleTag
import app.snapshot.SnapshotRecord
import app.snapshot.SnapshotStateObject
import app.snapshot.Snapshots
import app.state.PaintSource
import androidx.compose.runtime.State as ReadableState
import app.text.LayoutInput
import app.text.LayoutMeasurer
import app.text.StyledText
import androidx.compose.ui.text.TextStyle
import app.text.TextLayoutOutput
import app.unit.ConstraintsOps
import bidi.ComposableAction
import regex.TextComparisons

class TextLayoutStateCache : ReadableState<TextLayoutOutput?>, SnapshotStateObject {
    /**
     * This is built on the first measurement from that call's resolver, density and direction,
     * then reused for every later call.
     */
    var layoutInputCache: LayoutMeasurer? = null
    val valueFlow = PaintSource<TextFieldLayoutParams?>(null, TextFieldLayoutParams.Companion.mutationPolicy)
    val paramsFlow = PaintSource<TextLayoutConstraints?>(null, TextLayoutConstraints.Companion.mutationPolicy)

    /**
     * Head of this object's record chain: firstRecord returns it and prependRecord replaces it.
     */
    var cacheRecord = TextLayoutCacheRecord()

    override val value: TextLayoutOutput?
        get() {
            val paramsValue = valueFlow.value ?: return null
            val constraints = paramsFlow.value ?: return null

            return computeLayoutResult(paramsValue, constraints)
        }

    override fun firstRecord(): SnapshotRecord = cacheRecord

    /**
     * Returns the third record as it is, so cached values are never merged field by field.
     */
    override fun mergeRecords(first: SnapshotRecord, second: SnapshotRecord, third: SnapshotRecord): SnapshotRecord = third

    override fun prependRecord(h: SnapshotRecord) {
        cacheRecord = h as TextLayoutCacheRecord
    }

    fun computeLayoutResult(
        params: TextFieldLayoutParams,
        constraints: TextLayoutConstraints,
    ): TextLayoutOutput {
        val visualText = params.textState.visualText()
        val base = visualText.annotations
        val link = visualText.extraAnnotations
        // Empty base with extra [a] yields that [a] list itself; [a] and [b] yield a new list [a,
        // b]; both empty yield null.
        val mergedAnnotations = when {
            base.isNullOrEmpty() && link.isNullOrEmpty() -> null
            base.isNullOrEmpty() -> link

            link.isNullOrEmpty() -> base

            else -> ListBuilders.newListBuilder().apply {
                addAll(base)
                addAll(link)
            }.let(ListBuilders::build)
        }

        val cachedRecord = Snapshots
            .readable(cacheRecord) as TextLayoutCacheRecord

        val cachedLayout = cachedRecord.layoutResult
        // A cache hit needs a stored layout and equal text, annotations, composition, line flags,
        // direction, density, font scale, constraints and resolver, with no stale fonts in the
        // layout's intrinsics.
        if (cachedLayout != null) {
            val cachedText = cachedRecord.visualText
            if ((cachedText != null && TextComparisons.contentEquals(cachedText, visualText)) &&
                cachedRecord.annotations == mergedAnnotations &&
                cachedRecord.composition == visualText.composition &&
                cachedRecord.singleLine == params.singleLine &&
                cachedRecord.softWrap == params.softWrap &&
                cachedRecord.layoutDirection == constraints.layoutDirection &&
                cachedRecord.densityValue == constraints.density.density() &&
                cachedRecord.fontScale == constraints.density.fontScale() &&
                ConstraintsOps.equal(cachedRecord.constraints, constraints.constraints) &&
                cachedRecord.fontFamilyResolver == constraints.fontFamilyResolver &&
                !cachedLayout.paragraphs.intrinsics.hasStaleFonts()
            ) {
                // With unchanged layout attributes the cached paragraphs can be reused.
                val cachedTextStyle = cachedRecord.textStyle
                // Both style checks compare against the stored params.textStyle, not the
                // locale-merged style used for measuring.
                val styleMatches = cachedTextStyle != null && cachedTextStyle.sameLayoutAttributes(params.textStyle)
                val paragraphMatches = cachedTextStyle != null && cachedTextStyle.sameDrawAttributes(params.textStyle)
                // When layout and drawing attributes both match, the cached layout is returned
                // unchanged.
                if (styleMatches && paragraphMatches) {
                    return cachedLayout
                }

                // When only drawing attributes differ, a new output reuses the measured paragraphs
                // and size and swaps in the new style without measuring again.
                if (styleMatches) {
                    val oldLayout = cachedLayout
                    return TextLayoutOutput(
                        LayoutInput(
                            oldLayout.input.paragraphIntrinsics,
                            params.textStyle,
                            oldLayout.input.placeholders,
                            oldLayout.input.maxLines,
                            oldLayout.input.ellipsis,
                            oldLayout.input.width,
                            oldLayout.input.density,
                            oldLayout.input.layoutDirection,
                            oldLayout.input.fontFamilyResolver,
                            oldLayout.input.constraints,
                        ),
                        oldLayout.paragraphs,
                        oldLayout.size,
                    )
                }
            }
        }

        // Reached when nothing is cached, any input differs, or the style's layout attributes
        // changed.
        val layoutCache = layoutInputCache ?: LayoutMeasurer(
            constraints.fontFamilyResolver,
            constraints.density,
            constraints.layoutDirection,
            1,
        ).also {
            layoutInputCache = it
        }

        var effectiveStyle = params.textStyle
        if (params.useLocaleTextDirection) {
            // The provider's current list is used only when the style has no locale list, and the
            // chosen item is cast to LocaleTag.
            val locale = (
                effectiveStyle.spanStyle.locales?.items?.get(0)
                    ?: LocaleListProvider.instance.current().items.get(0)
            ) as LocaleTag
            val textDirection = ComposableAction.textDirectionFor(locale.platformLocale)
            // Text direction taken from the first locale.
            effectiveStyle = effectiveStyle
                .merge(
                    TextStyle(0L, 0L, null, null, null, 0L, null, 0, textDirection, 0L, 16711679),
                )
        }

        // Annotations default to an empty list when neither source had any.
        val inputParams = StyledText(
            visualText.text.toString(),
            mergedAnnotations ?: emptyList(),
        )
        // Single-line fields pass 1 where other fields pass Int.MAX_VALUE.
        val newLayout = LayoutMeasurer.measure(
            layoutCache,
            inputParams,
            effectiveStyle,
            0,
            params.softWrap,
            if (params.singleLine) 1 else Int.MAX_VALUE,
            constraints.constraints,
            constraints.layoutDirection,
            constraints.density,
            constraints.fontFamilyResolver,
            false,
            1060,
        )

        // An equal result leaves the record alone, and a read-only snapshot stores nothing, so the
        // next read measures again.
        if (newLayout != cachedLayout) {
            val snapshot = Snapshots.currentSnapshot()
            if (!snapshot.isReadOnly()) {
                val record = cacheRecord
                // The writable record is obtained and filled under Snapshots.lock, and textStyle
                // keeps the unmerged params style.
                synchronized(Snapshots.lock) {
                    val writable = Snapshots.writableRecord(record, this, snapshot) as TextLayoutCacheRecord
                    writable.visualText = visualText
                    writable.annotations = mergedAnnotations
                    writable.composition = visualText.composition
                    writable.singleLine = params.singleLine
                    writable.softWrap = params.softWrap
                    writable.textStyle = params.textStyle
                    writable.layoutDirection = constraints.layoutDirection
                    writable.densityValue = constraints.densityValue
                    writable.fontScale = constraints.fontScaleValue
                    writable.constraints = constraints.constraints
                    writable.fontFamilyResolver = constraints.fontFamilyResolver
                    writable.layoutResult = newLayout
                }
                // The write is reported after the lock is released.
                Snapshots.notifyWrite(snapshot, this)
            }
        }

        // The new layout is returned whether or not it was stored.
        return newLayout
    }
}
