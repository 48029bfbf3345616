package bundlebenefit;

import androidx.lifecycle.LifecycleOwner;
import app.tracking.BundleBenefitTracker;

/**
 * Creates a new BundleBenefitTracker for each call, from the arguments passed to create.
 */
public final class BundleBenefitTrackerProvider implements BundleBenefitTracker.Factory {
    @Override
    public final BundleBenefitTracker create(LifecycleOwner lifecycleOwner, String referrerPageName, long id) {
        return new BundleBenefitTracker(lifecycleOwner, referrerPageName, id);
    }
}
