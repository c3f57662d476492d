/*
 * Adapts an Essenty lifecycle into an androidx LifecycleOwner. The constructor copies the source's
 * current state into a LifecycleRegistry and then subscribes a StateObserver built on this owner.
 * getLifecycle returns that same registry.
 */
package lifecycle.owner;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.NoWhenBranchMatchedException;

import observer.StateObserver;


public final class StateLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry lifecycleRegistry;
    public final LifecycleRegistry publicLifecycle;

    public StateLifecycleOwner(com.arkivanov.essenty.lifecycle.Lifecycle scheme) {
        Lifecycle.State initial;
        this.lifecycleRegistry = new LifecycleRegistry(this);
        // The mapping depends on the order of the source enum's constants. For example, ordinal 3
        // becomes STARTED, and any ordinal outside 0 to 4 throws NoWhenBranchMatchedException.
        switch (scheme.getState().ordinal()) {
            case 0:
                initial = Lifecycle.State.DESTROYED;
                break;
            case 1:
                initial = Lifecycle.State.INITIALIZED;
                break;
            case 2:
                initial = Lifecycle.State.CREATED;
                break;
            case 3:
                initial = Lifecycle.State.STARTED;
                break;
            case 4:
                initial = Lifecycle.State.RESUMED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The state is set before subscribing, so the registry already matches the source when the
        // observer is attached.
        this.lifecycleRegistry.setCurrentState(initial);
        scheme.subscribe(new StateObserver(this));
        // publicLifecycle is the same registry object, exposed through getLifecycle.
        this.publicLifecycle = this.lifecycleRegistry;
    }

    @Override // androidx.lifecycle.LifecycleOwner
    public final Lifecycle getLifecycle() {
        return this.publicLifecycle;
    }


}
