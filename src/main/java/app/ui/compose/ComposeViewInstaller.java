/*
 * Installs Compose content as an activity's root view. If the first child of the content frame is
 * already a ComposeView, only its content is swapped. Otherwise a new ComposeView is created, any
 * missing view-tree values are filled in on the decor view, and the new view is set as the content
 * view.
 */
package app.ui.compose;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.k0_2;

import kotlin.jvm.functions.Function2;

import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public abstract class ComposeViewInstaller {

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, Function2 content) {
        // Only the first child is checked. When the frame has no children, getChildAt(0) returns
        // null and a new view is created.
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);

        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
        } else {
            ComposeView created = new ComposeView(activity);
            created.setParentCompositionContext(null);
            created.setContent(content);
            View decorView = activity.getWindow().getDecorView();
            // Each value is set only when its lookup on the decor view returns null, so values
            // that are already present are never overwritten.
            if (k0_2.c(decorView) == null) {
                k0_2.h(decorView, activity);
            }

            if (k0_2.d(decorView) == null) {
                k0_2.i(decorView, activity);
            }

            if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
                ViewTreeSavedStateRegistryOwner.set(decorView, activity);
            }

            activity.setContentView((View) created, wrapContentParams);
        }
    }
}
