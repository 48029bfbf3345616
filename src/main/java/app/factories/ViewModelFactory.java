package app.factories;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a {@link LifecycleComponent} bound to the given lifecycle object.
 */
public final class ViewModelFactory implements LifecycleComponent.Factory {

    /**
     * Each call builds a new LifecycleComponent; nothing is shared between owners.
     */
    @Override
    public final LifecycleComponent create(LifecycleOwner owner) {
        return new LifecycleComponent(owner);
    }
}
