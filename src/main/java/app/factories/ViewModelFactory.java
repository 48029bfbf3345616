package app.factories;

import androidx.lifecycle.x_2;

/**
 * Creates a {@link LifecycleComponent} bound to the given lifecycle object.
 */
public final class ViewModelFactory implements LifecycleComponent.Factory {

    /**
     * Each call builds a new LifecycleComponent; nothing is shared between owners.
     */
    @Override
    public final LifecycleComponent create(x_2 owner) {
        return new LifecycleComponent(owner);
    }
}
