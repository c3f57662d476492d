/*
 * Bundles the text, a selected range and an Android TextClassification result.
 */
package text.selection

import android.view.textclassifier.TextClassification
import androidx.compose.ui.text.TextRange

data class TextClassificationResult(
    val text: CharSequence,
    val selection: TextRange,
    val textClassification: TextClassification
)
