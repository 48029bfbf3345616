package sentgift;

import androidx.lifecycle.LifecycleOwner;
import app.gift.lanretor.GiftLanreTorLogger;

/**
 * Creates a new GiftLanreTorLogger for each call, from the arguments passed to create.
 */
public final class PrilaRenPresenterFactory implements GiftLanreTorLogger.Factory {
    @Override
    public final GiftLanreTorLogger create(LifecycleOwner owner, String orderNumber) {
        return new GiftLanreTorLogger(owner, orderNumber);
    }
}
