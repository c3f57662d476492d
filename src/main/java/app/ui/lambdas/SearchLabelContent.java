/*
 * Composable body that shows a one-line status for a SearchDecision. Variant 0 builds its own
 * text, Browsing "q" in url when a URL is present and Searching for "q" otherwise, and styles it
 * with subtext2 or subtext1. The other variant takes its text from AppUtils.describeSearch and
 * picks the style the same way. Both use the typography from the composition locals and build one
 * from the factory when none is provided.
 */
package app.ui.lambdas;

import app.ui.theme.HorizonLocals;
import app.ui.theme.HorizonTypography;
import app.ui.theme.ImagineSocketManager;
import app.ui.theme.OutlineCache;
import app.ui.theme.TypographyFactory;

import androidx.compose.runtime.Composer;

import defaults.OutlineDefaults;

import kotlin.Unit;

import app.fling.Text;

import kotlin.jvm.functions.Function2;


import textstyle.TextStyleSpec;

import app.support.AppUtils;

import app.chat.SearchDecision;

public final class SearchLabelContent implements Function2 {

    /**
     * 0 selects the label built in this class. Any other value uses AppUtils.describeSearch.
     */
    public final int variant;
    public final SearchDecision decision;

    public SearchLabelContent(SearchDecision searchDecision, int variant) {
        this.variant = variant;
        this.decision = searchDecision;
    }

    @Override
    public final Object invoke(
            final Object obj,
            final Object obj2
    ) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int integeract = ((Number) obj2).intValue();

                // In the Compose changed mask, low bits equal to 2 mean no argument changed. In
                // that case, if the composer is skipping, the whole body is skipped and the
                // earlier output stays.
                if ((integeract & 3) == 2) {
                    Composer skipping = (Composer) composer;
                    if (skipping.getSkipping()) {
                        skipping.skipToGroupEnd();
                        Object result = Unit.INSTANCE;
                        return result;
                    }
                }

                // Only url decides the branch. query is used as given, so a null query shows up as
                // the text null.
                SearchDecision current = this.decision;
                String node = current.url;
                String query = current.query;
                if (node != null) {
                    String text;

                    Composer group = (Composer) composer;
                    // Each branch has its own group key, which keeps their slot state apart.
                    // Switching between browsing and searching replaces the group instead of
                    // reusing it.
                    group.startReplaceGroup(1915124929);
                    // For example, query cats with url site gives: Browsing "cats" in site.
                    text = "Browsing \"" + query + "\" in " + current.url;

                    // A provided typography wins. Otherwise the factory builds one from the
                    // outline cache local, or from OutlineDefaults.current when that local is
                    // null.
                    HorizonTypography typography = (HorizonTypography) group.consume(HorizonLocals.typography);
                    if (typography == null) {
                        TypographyFactory factory = (TypographyFactory) group.consume(HorizonLocals.typographyFactory);
                        OutlineCache outlines = (OutlineCache) group.consume(ImagineSocketManager.local);
                        typography = factory.create(outlines == null ? OutlineDefaults.current(group) : outlines, group);
                    }

                    // Only the text, the style and the composer carry values. Every other argument
                    // is passed as null, zero or false.
                    Text.render(
                            text,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            typography.subtext2,
                            composer,
                            0,
                            0,
                            131070
                    );
                    // Must pair with the startReplaceGroup on the same path. An early return
                    // between them would leave the composer's groups unbalanced.
                    group.endReplaceGroup();
                } else {
                    String text;

                    Composer group = (Composer) composer;
                    // Here url is null, so the query alone fills the label. For example, cats
                    // gives: Searching for "cats".
                    group.startReplaceGroup(1915345494);
                    text = "Searching for \"" + query + "\"";

                    HorizonTypography typography = (HorizonTypography) group.consume(HorizonLocals.typography);
                    if (typography == null) {
                        TypographyFactory factory = (TypographyFactory) group.consume(HorizonLocals.typographyFactory);
                        OutlineCache outlines = (OutlineCache) group.consume(ImagineSocketManager.local);
                        typography = factory.create(outlines == null ? OutlineDefaults.current(group) : outlines, group);
                    }

                    // Same call as in the browsing branch, except that the style is subtext1.
                    Text.render(
                            text,
                            null,
                            0L,
                            null,
                            0L,
                            null,
                            null,
                            null,
                            0L,
                            null,
                            null,
                            0L,
                            0,
                            false,
                            0,
                            0,
                            null,
                            typography.subtext1,
                            composer,
                            0,
                            0,
                            131070
                    );
                    group.endReplaceGroup();
                }

                return Unit.INSTANCE;
            default:
                // Same skip check as variant 0. Here the text comes from AppUtils.describeSearch,
                // and only the choice of style sits inside a replace group.
                composer = (Composer) obj;
                integeract = ((Number) obj2).intValue();

                if ((integeract & 3) == 2) {
                    Composer skipping = (Composer) composer;
                    if (skipping.getSkipping()) {
                        skipping.skipToGroupEnd();
                        Object result = Unit.INSTANCE;
                        return result;
                    }
                }

                current = this.decision;
                String label = AppUtils.describeSearch(current);
                TextStyleSpec style;
                // The group covers only the typography lookup, so the Text.render below runs
                // outside both branch groups.
                if (current.url != null) {
                    Composer group = (Composer) composer;
                    group.startReplaceGroup(1084225605);
                    HorizonTypography typography = (HorizonTypography) group.consume(HorizonLocals.typography);
                    if (typography == null) {
                        TypographyFactory factory = (TypographyFactory) group.consume(HorizonLocals.typographyFactory);
                        OutlineCache outlines = (OutlineCache) group.consume(ImagineSocketManager.local);
                        typography = factory.create(outlines == null ? OutlineDefaults.current(group) : outlines, group);
                    }
                    // With a URL the style is subtext2, the same as the browsing style of variant
                    // 0.
                    style = typography.subtext2;
                    group.endReplaceGroup();
                } else {
                    Composer group = (Composer) composer;
                    group.startReplaceGroup(1084310917);
                    HorizonTypography typography = (HorizonTypography) group.consume(HorizonLocals.typography);
                    if (typography == null) {
                        TypographyFactory factory = (TypographyFactory) group.consume(HorizonLocals.typographyFactory);
                        OutlineCache outlines = (OutlineCache) group.consume(ImagineSocketManager.local);
                        typography = factory.create(outlines == null ? OutlineDefaults.current(group) : outlines, group);
                    }
                    // Without a URL the style is subtext1, the same as the searching style of
                    // variant 0.
                    style = typography.subtext1;
                    group.endReplaceGroup();
                }

                // Renders once for either branch, using the label and style chosen above.
                Text.render(
                        label,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        131070
                );

                return Unit.INSTANCE;
        }
    }
}
