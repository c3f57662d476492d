/*
 * Reports a tab choice for a SearchDecision to an optional callback: Pages when the decision has
 * any web search results, Posts otherwise. Variant 0 and the default path behave the same, and a
 * null onSelect makes the call do nothing.
 */
package app.ui.lambdas;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.chat.SearchDecision;

import app.ui3.ContentTab;

public final class TabSelectionAction implements Function0 {

    public final int variant;
    /**
     * May be null. In that case invoke returns Unit without choosing a tab.
     */
    public final Function2 onSelect;
    public final SearchDecision decision;

    public TabSelectionAction(Function2 function2, SearchDecision searchDecision, int variant) {
        this.variant = variant;
        this.onSelect = function2;
        this.decision = searchDecision;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                Function2 function = this.onSelect;
                if (function != null) {
                    SearchDecision selected = this.decision;
                    Object tab;
                    // An empty list picks Posts, and three results pick Pages. A null
                    // webSearchResults throws NullPointerException here.
                    if (!selected.webSearchResults.isEmpty()) {
                        tab = ContentTab.Pages;
                    } else {
                        tab = ContentTab.Posts;
                    }
                    // The callback receives the decision itself and the chosen tab.
                    function.invoke(selected, tab);
                }
                return Unit.INSTANCE;
                default:
                    function = this.onSelect;
                    if (function != null) {
                        SearchDecision selected = this.decision;
                        Object tab;
                        if (!selected.webSearchResults.isEmpty()) {
                            tab = ContentTab.Pages;
                        } else {
                            tab = ContentTab.Posts;
                        }
                        function.invoke(selected, tab);
                    }

            return Unit.INSTANCE;
        }
    }
}
