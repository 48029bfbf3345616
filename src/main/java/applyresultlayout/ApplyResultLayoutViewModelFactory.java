package applyresultlayout;

import androidx.lifecycle.LifecycleOwner;
import trial.apply.SelroNorTracker;

/**
 * Creates a new SelroNorTracker for each call, from the arguments passed to create.
 */
public final class ApplyResultLayoutViewModelFactory implements SelroNorTracker.Factory {
    @Override
    public final SelroNorTracker create(LifecycleOwner lifecycle, String campaignId) {
        return new SelroNorTracker(lifecycle, campaignId);
    }
}
