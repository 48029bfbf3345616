package productcategory;

import analytics2.ProductCategoryTracker;

import androidx.lifecycle.LifecycleOwner;

/**
 * Builds the category screen's log tracker for the lifecycle owner passed in each call.
 */
public final class ProductCategoryPresenterFactory implements ProductCategoryTracker.Factory {

    @Override
    public final ProductCategoryTracker create(LifecycleOwner owner) {
        return new ProductCategoryTracker(owner);
    }
}
