/*
 * Stores one cached text layout result together with every input it was measured from, as a
 * snapshot record stamped with the current snapshot's id when created. assign copies all twelve
 * field references from another record, and create yields an empty record. toString renders the
 * packed constraints through ConstraintsOps.describe.
 */
package app.textfield.layout

import app.font.FontResolver
import app.snapshot.SnapshotRecord
import app.snapshot.Snapshots
import app.text.SelectionRange
import androidx.compose.ui.text.TextStyle
import app.text.TextLayoutOutput
import app.textfield.TextFieldText
import app.unit.ConstraintsBuilder
import app.unit.ConstraintsOps
import app.unit.TextLayoutDirection

// Snapshot record holding the last text layout and the inputs it was computed from.
class TextLayoutCacheRecord : SnapshotRecord(Snapshots.currentSnapshot().id()) {
    var visualText: TextFieldText? = null
    var annotations: List<Any?>? = null
    var composition: SelectionRange? = null
    var textStyle: TextStyle? = null
    var singleLine: Boolean = false
    var softWrap: Boolean = false
    /**
     * NaN never compares equal to any float, so a fresh record cannot match on density or font
     * scale.
     */
    var densityValue: Float = Float.NaN
    var fontScale: Float = Float.NaN
    var layoutDirection: TextLayoutDirection? = null
    var fontFamilyResolver: FontResolver? = null
    var constraints: Long = ConstraintsBuilder.build(0, 0, 15)
    /**
     * While this is null, the owning cache skips every input comparison and measures.
     */
    var layoutResult: TextLayoutOutput? = null

    override fun assign(value: SnapshotRecord) {
        // The cast throws ClassCastException if a different SnapshotRecord type is passed.
        val that = value as TextLayoutCacheRecord
        this.visualText = that.visualText
        this.annotations = that.annotations
        this.composition = that.composition
        this.textStyle = that.textStyle
        this.singleLine = that.singleLine
        this.softWrap = that.softWrap
        this.densityValue = that.densityValue
        this.fontScale = that.fontScale
        this.layoutDirection = that.layoutDirection
        this.fontFamilyResolver = that.fontFamilyResolver
        this.constraints = that.constraints
        this.layoutResult = that.layoutResult
    }

    /**
     * The fresh record has default fields and the current snapshot's id.
     */
    override fun create(): SnapshotRecord = TextLayoutCacheRecord()

    override fun toString(): String =
        "CacheRecord(visualText=$visualText, annotations=$annotations, " +
            "composition=$composition, textStyle=$textStyle, singleLine=$singleLine, " +
            "softWrap=$softWrap, densityValue=$densityValue, fontScale=$fontScale, " +
            "layoutDirection=$layoutDirection, fontFamilyResolver=$fontFamilyResolver, " +
            "constraints=${ConstraintsOps.describe(constraints)}, layoutResult=$layoutResult)"
}
