// Hands on to androidx.compose.ui.layout.LayoutModifier: e measures with packed constraints.
package Y3

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import y4.a

interface P_2 : LayoutModifier {
    fun e(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    /**
     * Hands each measure call to e with this scope, passing constraints through y4's a as the Long
     * that e takes. Implementers write only e.
     */
    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult =
        e(this, measurable, constraints.a)
}
