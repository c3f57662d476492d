// Hands on to androidx.compose.foundation.lazy's LazyColumn and LazyRow.
package ra;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The unchecked casts are needed because callers pass the list content as a raw Function1.
 */
@SuppressWarnings("unchecked")
public final class a_2 {
    private a_2() {
    }

    /**
     * Passes every argument on in LazyColumn's own order. The changed and defaults bit flags must
     * be computed as for a direct LazyColumn call: a set bit in defaults makes LazyColumn use its
     * own default for that argument instead of the passed one.
     */
    public static void p(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content,
            Composer composer, int changed, int defaults) {
        // The cast only restores the type LazyColumn expects: content receives the LazyListScope
        // in which it declares the items.
        LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, overscrollEffect, (Function1<? super LazyListScope, Unit>) content, composer, changed, defaults);
    }

    /**
     * Works as p does, for LazyRow, with a horizontal arrangement and a vertical alignment in
     * place of the vertical and horizontal ones.
     */
    public static void q(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean reverseLayout,
            Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment, FlingBehavior flingBehavior,
            boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content,
            Composer composer, int changed, int defaults) {
        LazyDslKt.LazyRow(modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
                flingBehavior, userScrollEnabled, overscrollEffect, (Function1<? super LazyListScope, Unit>) content, composer, changed, defaults);
    }
}
