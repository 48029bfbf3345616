package app.giftlist.log;

import androidx.lifecycle.LifecycleOwner;
import app.gift.list.GiftListTracker;
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType;

/**
 * Creates a new GiftListTracker for each call, from the arguments passed to create.
 */
public final class GiftListTrackerFactoryImpl implements GiftListTracker.Factory {
    @Override
    public final GiftListTracker create(LifecycleOwner lifecycleOwner, GiftListType giftListType) {
        return new GiftListTracker(lifecycleOwner, giftListType);
    }
}
