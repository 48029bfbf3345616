package evlavik;

import androidx.lifecycle.LifecycleOwner;
import brivolio.EvlaVikScreen;

/**
 * Creates a new EvlaVikScreen for each call, from the arguments passed to create.
 */
public final class EvlaVikPresenterFactory implements EvlaVikScreen.Factory {
    @Override
    public final EvlaVikScreen create(LifecycleOwner owner) {
        return new EvlaVikScreen(owner);
    }
}
