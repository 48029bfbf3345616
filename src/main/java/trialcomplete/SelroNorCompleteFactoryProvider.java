package trialcomplete;

import androidx.lifecycle.LifecycleOwner;
import ui.trial.SelroNorCompleteViewModel;

/**
 * Creates a new SelroNorCompleteViewModel for each call, from the arguments passed to create.
 */
public final class SelroNorCompleteFactoryProvider implements SelroNorCompleteViewModel.Factory {
    @Override
    public final SelroNorCompleteViewModel create(LifecycleOwner lifecycleOwner) {
        return new SelroNorCompleteViewModel(lifecycleOwner);
    }
}
