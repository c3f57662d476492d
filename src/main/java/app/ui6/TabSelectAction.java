/*
 * Zero-argument action that calls a Function2 callback with the captured ContainerState and a
 * ContentTab: Pages for variant 0, Posts for every other value including negatives. The callback's
 * result is discarded and J_2.a is returned.
 */
package app.ui6;

import app.chat.ContainerState;
import app.ui3.ContentTab;

import df.J_2;

import kotlin.jvm.functions.Function2;

public final class TabSelectAction implements kotlin.jvm.functions.Function0 {
    // Selects which tab is passed to the callback.
    public final int variant;
    public final Function2 callback;
    public final ContainerState state;

    public TabSelectAction(Function2 callback, ContainerState state, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                ContentTab value = ContentTab.Pages;
                this.callback.invoke(this.state, value);
                return J_2.a;
            default:
                // Reached for any non-zero variant, so 1, 2 and -1 all select Posts.
                ContentTab value2 = ContentTab.Posts;
                this.callback.invoke(this.state, value2);
                return J_2.a;
        }
    }
}
