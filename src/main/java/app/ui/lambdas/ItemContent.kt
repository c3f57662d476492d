/*
 * Renders one SearchDecision as an animated, centred lazy list item, either in a full form framed
 * by section footers or in a compact form without them. Both forms build the same modifier chain
 * and a remembered DecisionClickAction from the click handler and the decision. Click handling is
 * switched off when the handler is null.
 */
package app.ui.lambdas

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.chat.SearchDecision
import app.ui.compact.CompactSearchDecisionContent
import app.ui.compact.CompactSourcesSection
import app.ui.compose3.SearchDecisionContent
import app.ui.compose3.SectionFooter
import app.ui.compose3.SourcesSection

/** Search decision item framed by section footers; clickable only with a click handler. */
@Composable
fun LazyItemScope.ItemContent(onSourceClick: Function2<*, *, *>?, section: SearchDecision) {
    // Both the item's placement in the lazy list and changes to its size are animated.
    val modifier = Modifier.animateItem().animateContentSize()
    val enabled = onSourceClick != null
    // Keyed on the handler and the decision, so a new action is built only when either changes.
    // The full form passes 0 as the last argument and the compact form passes 1.
    val onClick = remember(onSourceClick, section) { DecisionClickAction(onSourceClick, section, 0) }
    Column(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        SectionFooter()
        SearchDecisionContent(section)
        SourcesSection(section.sources)
        SectionFooter()
    }
}

/** Compact search decision item without section footers. */
@Composable
fun LazyItemScope.CompactItemContent(onSourceClick: Function2<*, *, *>?, section: SearchDecision) {
    val modifier = Modifier.animateItem().animateContentSize()
    val enabled = onSourceClick != null
    val onClick = remember(onSourceClick, section) { DecisionClickAction(onSourceClick, section, 1) }
    Column(
        modifier = modifier.clickable(enabled = enabled, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CompactSearchDecisionContent(section)
        CompactSourcesSection(section.sources)
    }
}
