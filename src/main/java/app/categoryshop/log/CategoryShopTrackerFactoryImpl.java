package app.categoryshop.log;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName;

/**
 * Creates a new CategoryShopTracker for each call, from the arguments passed to create.
 */
public final class CategoryShopTrackerFactoryImpl implements CategoryShopTracker.TrackerFactory {
    @Override
    public final CategoryShopTracker create(LifecycleOwner owner, String categoryShopId, PageName pageName) {
        return new CategoryShopTracker(owner, categoryShopId, pageName);
    }
}
