/*
 * Builds a FavoriteAdTracker from a lifecycle owner and a string, returning a new instance on
 * every call.
 */
package app.state.factory;

import androidx.lifecycle.LifecycleOwner;

public final class StateHolderCreator implements FavoriteAdTracker.FavoriteAdTrackerFactory {
    @Override
    public final FavoriteAdTracker create(LifecycleOwner viewModelStoreOwner, String savedStateHandle) {
        return new FavoriteAdTracker(viewModelStoreOwner, savedStateHandle);
    }
}
