package app.state.factory;

import androidx.lifecycle.x_2;

public final class StateHolderCreator implements FavoriteAdTracker.Factory {
    @Override
    public final FavoriteAdTracker create(x_2 viewModelStoreOwner, String savedStateHandle) {
        return new FavoriteAdTracker(viewModelStoreOwner, savedStateHandle);
    }
}
