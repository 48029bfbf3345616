package app.receivedgift.log;

import androidx.lifecycle.LifecycleOwner;
import app.gift.detail.GiftGivenDetailTracker;

/**
 * Creates a new GiftGivenDetailTracker for each call, from the arguments passed to create.
 */
public final class ReceivedGiftDetailTrackerFactoryImpl implements GiftGivenDetailTracker.Factory {
    @Override
    public final GiftGivenDetailTracker create(LifecycleOwner lifecycleOwner, String orderNumber) {
        return new GiftGivenDetailTracker(lifecycleOwner, orderNumber);
    }
}
