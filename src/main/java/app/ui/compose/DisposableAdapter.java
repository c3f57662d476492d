/*
 * Gives many unrelated cleanup actions a single DisposableResult type. The kind number decides how
 * target is cast and which teardown runs, so kind and target type must agree or dispose throws
 * ClassCastException. Kinds 0 to 9 have their own cases, and any other value falls through to the
 * ManagedView case.
 */
package app.ui.compose;

import listeners.CallbackHost;
import listeners.DisposeTracker;
import listeners.ListenerHost;
import listeners.ListenerRegistry;

import kotlinx.coroutines.Job;

import android.view.ActionMode;

import controls.Controller;

import kotlin.Lazy;
import kotlin.Unit;

import bindings.NodeBinding;

import app.fling.ModalDialog;

import runtime.DisposableResult;

import views.ManagedView;

import registry.ViewRegistry;

import actions.ActionModeController;

import app.camera.pipeline.PipelineHolder;
import app.camera.pipeline.PipelineSession;

import androidx.activity.result.ActivityResultLauncher;

import nodes.JobNode;

import resources.ResourceLease;

public final class DisposableAdapter implements DisposableResult {

    /**
     * Fixed at construction. For example, kind 1 means target must be a ResourceLease.
     */
    public final int kind;
    public final Object target;

    public DisposableAdapter(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final void dispose() {
        switch (kind) {
            case 0:
                LauncherHolder holder = (LauncherHolder) target;
                ActivityResultLauncher launcher = holder.launcher;
                Unit unit = null;
                if (launcher != null) {
                    launcher.unregister();
                    unit = Unit.INSTANCE;
                }

                // unit is non-null only if unregister ran. A launcher that was never set throws
                // IllegalStateException instead of being skipped silently.
                if (unit == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                } else {
                    return;
                }
            // Kinds 1 and 2 release the lease or clear the host's callback. Kind 4 marks the
            // tracker as disposed.
            case 1:
                ((ResourceLease) target).release();
                return;
            case 2:
                ((CallbackHost) target).callback = null;
                return;
            case 3:
                // Marks the registry inactive before dropping the reference, so code that still
                // holds the registry sees it stopped.
                ListenerHost holder2 = (ListenerHost) target;
                ListenerRegistry opt = holder2.registry;
                if (opt != null) {
                    opt.active = false;
                }

                holder2.registry = null;
                return;
            case 4:
                ((DisposeTracker) target).disposed = true;
                return;
            case 5:
                // Cancels the node's job and nulls it, so the job is not cancelled twice. pending
                // is cleared even when there is no node or no job.
                NodeBinding holder3 = (NodeBinding) target;
                JobNode stats = holder3.nodeRef.node;
                if (stats != null) {
                    Job job = stats.job;
                    if (job != null) {
                        job.cancel(null);
                        stats.job = null;
                    }
                }

                holder3.pending = null;
                return;
            case 6:
                // Cancels the listener, then resets the registry, then finishes and drops any
                // action mode. registry must be non-null here, or reset throws
                // NullPointerException.
                ActionModeController viewModel = (ActionModeController) target;
                ViewRegistry state = viewModel.registry;
                ImagineSocketListener listener = state.listener;

                ActionMode actionMode;
                if (listener != null) {
                    listener.cancel();
                }

                state.reset();
                actionMode = viewModel.actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                }

                viewModel.actionMode = null;
                return;
            // Closes only the session that is current at dispose time. The holder's value itself
            // is not cleared.
            case 7:
                PipelineSession session = (PipelineSession) ((PipelineHolder) target).current.getValue();
                if (session != null) {
                    session.close();
                }

                return;
            case 8:
                ((Controller) target).onDispose.invoke();
                return;
            // Dismisses the dialog first, then disposes the composition of its content.
            case 9:
                ModalDialog dialog = (ModalDialog) target;
                dialog.dismiss();
                dialog.dialogContent.disposeComposition();
                return;
            // Any kind above 9, or below 0, ends here. The view is removed from the shared lazy
            // registry, which getValue creates if it does not exist yet, and the view is marked
            // released.
            default:
                ManagedView view = (ManagedView) target;
                Lazy shared = (Lazy) ManagedView.sharedRegistry;
                ViewRegistry socket = (ViewRegistry) shared.getValue();
                socket.remove(view);
                view.released = true;
        }
    }
}
