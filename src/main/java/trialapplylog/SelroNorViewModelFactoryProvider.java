package trialapplylog;

import androidx.lifecycle.LifecycleOwner;
import app.selronor.SelroNorViewModel;

/**
 * Creates a new SelroNorViewModel for each call, from the arguments passed to create.
 */
public final class SelroNorViewModelFactoryProvider implements SelroNorViewModel.SelroNorViewModelFactory {
    @Override
    public final SelroNorViewModel create(LifecycleOwner savedStateHandle, String campaignId) {
        return new SelroNorViewModel(savedStateHandle, campaignId);
    }
}
