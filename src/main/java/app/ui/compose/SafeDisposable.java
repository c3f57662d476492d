/*
 * Runs one of ten cleanup actions chosen by kind, in the same way as DisposableAdapter, for back
 * callbacks, dialogs, popups, text styles, text selection, channels, waiters and closable
 * resources. Any Throwable from the chosen action, checked or not, goes through rethrow. rethrow
 * throws it unchanged, so callers see the original exception type rather than a wrapper.
 */
package app.ui.compose;

import popups.HostedDialog;

import popups.PopupWindowView;

import androidx.lifecycle.k0_2;

import text.selection.TextStyleHolder;
import text.selection.SelectionSession;

import app.fling.ResultWaiter;

import coroutines.SuspendContinuation;

import flows.EventSource;

import runtime.DisposableResult;
import runtime.ObservableValue;

import handles.ResourceHandle;

import streams.ClosableStream;

public final class SafeDisposable implements DisposableResult {
    public final int kind;
    public final Object target;

    public SafeDisposable(int kind, Object value) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final void dispose() {
        try {
            switch (kind) {
                // Kinds 0 and 1 take a back callback off its dispatcher through
                // OnBackPressedCallback.remove.
                case 0:
                    ((BackCallback) target).remove();
                    return;
                case 1:
                    ((ComposeBackHandler) target).remove();
                    return;
                case 2:
                    HostedDialog dialog = (HostedDialog) target;
                    dialog.dismiss();
                    dialog.dialogLayout.disposeComposition();
                    return;
                case 3:
                    PopupWindowView popup = (PopupWindowView) target;
                    popup.disposeComposition();
                    // Order is: composition disposed, then k0_2.h(popup, null), then immediate
                    // removal from the window manager.
                    k0_2.h(popup, null);
                    popup.windowManager.removeViewImmediate(popup);
                    return;
                case 4:
                    ((TextStyleHolder) target).release();
                    return;
                case 5:
                    ((EventSource) target).channel.close(null);
                    return;
                case 6:
                    SelectionSession session = (SelectionSession) target;
                    session.hide();
                    Boolean v = Boolean.FALSE;
                    // Hides the session first, then stores false in shown.
                    session.shown.setValue(v);
                    return;
                case 7:
                    // Completes any waiter that is still pending with null. With none pending,
                    // nothing happens.
                    SuspendContinuation cont = ((ResultWaiter) target).pending;
                    if (cont != null) {
                        cont.complete(null);
                    }

                    return;
                case 8:
                    ObservableValue holder = (ObservableValue) target;
                    // Closes the held handle if there is one and always stores null, so a second
                    // dispose finds nothing to close.
                    ResourceHandle handle = (ResourceHandle) holder.getValue();
                    if (handle != null) {
                        handle.close();
                    }

                    holder.setValue(null);
                    return;
                // Any kind above 8, or below 0, ends here.
                default:
                    ((ClosableStream) target).close();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing a
     * checked Throwable without declaring it. Through erasure the cast does nothing at run time.
     * The caller's throw lets the compiler see that the method exits.
     */
    private static final <T extends Throwable> RuntimeException rethrow(Throwable obj) throws T {
        throw (T) obj;
    }
}
