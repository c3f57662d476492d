/*
 * Feeds the predictive back gesture into an M1_2 instance built from scope, content and this
 * handler. A gesture start creates a new instance when the callback is enabled, and progress
 * events are sent into that instance's Y channel. A completed press closes the channel, creating
 * an instance first if none is left. backInProgress is true only between a start and the press or
 * cancel that follows it.
 */
package app.ui.compose;

import androidx.activity.BackEventCompat;
import androidx.activity.OnBackPressedCallback;

import channels.InputChannel;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.gms.internal.measurement.M1_2;

import kotlin.jvm.functions.Function2;

/**
 * 在 Compose 中处理返回手势的回调。
 */
public final class ComposeBackHandler extends OnBackPressedCallback {

    // 返回处理逻辑。
    public Function2 content;
    /**
     * BackHandlerContinuation reads this flag. While it is true, turning the callback off does not
     * call f() on the composition.
     */
    public boolean backInProgress;
    /**
     * Passed, together with content, into every M1_2 this class creates.
     */
    public CoroutineScope scope;
    // 当前的返回处理实例。
    public M1_2 composition;

    public ComposeBackHandler(boolean enabled) {
        super(enabled);
    }

    /**
     * Calls f() on the current instance and clears its x flag, but keeps the reference, unlike a
     * completed press.
     */
    @Override
    public void handleOnBackCancelled() {
        final M1_2 current = this.composition;
        if (current != null) {
            current.f();
        }

        if (current != null) {
            current.x = false;
        }

        this.backInProgress = false;
    }

    /**
     * An existing instance whose x is false gets f() and is dropped, while one whose x is true is
     * kept. If none remains, a new one is built with false rather than true. Its Y channel is then
     * closed and x cleared.
     */
    @Override
    public void handleOnBackPressed() {
        M1_2 current = this.composition;
        if (current != null && !current.x) {
            current.f();
            this.composition = null;
        }

        M1_2 next = this.composition;
        if (next == null) {
            next = new M1_2(
                    this.scope,
                    false,
                    this.content,
                    this
            );
            this.composition = next;
        }

        if (next != null) {
            ((InputChannel) next.Y).close(null);
        }

        if (next != null) {
            next.x = false;
        }

        this.backInProgress = false;
    }

    /**
     * Each progress event goes to the current instance's Y channel. With no instance, the event is
     * dropped.
     */
    @Override
    public void handleOnBackProgressed(BackEventCompat backEvent) {
        super.handleOnBackProgressed(backEvent);
        final M1_2 current = this.composition;
        if (current != null) {
            ((InputChannel) current.Y).send(backEvent);
        }
    }

    /**
     * Any earlier instance gets f() before it is replaced. When the callback is disabled, the old
     * reference stays in place, yet backInProgress still becomes true.
     */
    @Override
    public void handleOnBackStarted(BackEventCompat backEvent) {
        super.handleOnBackStarted(backEvent);
        final M1_2 current = this.composition;
        if (current != null) {
            current.f();
        }

        if (isEnabled()) {
            this.composition = new M1_2(
                    this.scope,
                    true,
                    this.content,
                    this
            );
        }

        this.backInProgress = true;
    }

}
