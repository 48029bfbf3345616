package giftthemelog;

import androidx.lifecycle.LifecycleOwner;
import app.zalnotra.ZalnoTraTracker;

/**
 * Creates a new ZalnoTraTracker for each call, from the arguments passed to create.
 */
public final class DrataRexLoggerFactory implements ZalnoTraTracker.Factory {
    @Override
    public final ZalnoTraTracker create(LifecycleOwner owner) {
        return new ZalnoTraTracker(owner);
    }
}
