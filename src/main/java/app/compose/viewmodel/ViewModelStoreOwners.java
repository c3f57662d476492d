/*
 * Resolves the ViewModelStoreOwner for composable code. A value supplied through
 * LocalViewModelStoreOwner wins, and only a null result makes it read the owner attached to the
 * current Android view.
 */
package app.compose.viewmodel;

import media.models.SerializerFactory;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import runtime.ComposerHolder;
import runtime.ProvidableLocal;

public abstract class ViewModelStoreOwners {
    public static final ProvidableLocal LocalViewModelStoreOwner = new ProvidableLocal(ComposerHolder.DEFAULT, new SerializerFactory(28));

    // Falls back to the owner attached to the current view tree when none is provided.
    public static ViewModelStoreOwner resolveViewModelStoreOwner(Composer composer) {
        Composer composer2 = (Composer) composer;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) composer2.consume(LocalViewModelStoreOwner);
        if (owner == null) {
            // Each branch opens a replace group with its own key so the composer can tell which
            // path ran; the single endReplaceGroup below closes whichever one was opened.
            composer2.startReplaceGroup(1260197609);
            owner = ViewTreeViewModelStoreOwner.get((View) composer2.consume(AndroidCompositionLocals_androidKt.getLocalView()));
        } else {
            composer2.startReplaceGroup(1260196493);
        }
        composer2.endReplaceGroup();
        return owner;
    }
}
