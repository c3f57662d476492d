/*
 * Opens a web search result's URL by starting an ACTION_VIEW intent from the stored context.
 * variant picks a switch branch, but every branch does the same thing, including the default path
 * used by the two-argument constructor.
 */
package app.ui.lambdas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import grok_api.WebSearchResult;

public final class OpenResultUrlAction implements Function0 {

    public final int variant;
    public final Context context;
    public final WebSearchResult result;

    public OpenResultUrlAction(Context context, WebSearchResult webSearchResult, int variant) {
        this.variant = variant;
        this.context = context;
        this.result = webSearchResult;
    }

    /**
     * Sets variant to 2, which reaches the default path.
     */
    public OpenResultUrlAction(WebSearchResult webSearchResult, Context context) {
        this.variant = 2;
        this.result = webSearchResult;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        String url;
        Intent intent;
        switch (this.variant) {
            case 0:
                url = this.result.getUrl();
                // startActivity throws ActivityNotFoundException when nothing can handle the URI,
                // and the call is not wrapped here.
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

                this.context.startActivity(intent);

                return Unit.INSTANCE;
            case 1:
                url = this.result.getUrl();
                intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

                this.context.startActivity(intent);

                return Unit.INSTANCE;
            default:
        }

        url = this.result.getUrl();
        intent = new Intent("android.intent.action.VIEW", Uri.parse(url));

        this.context.startActivity(intent);

        return Unit.INSTANCE;
    }
}
