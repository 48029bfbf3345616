/*
 * Copies two factories into a BundleDiscountNudgingBottomSheet from public provider fields that
 * the caller must assign first; an unset field makes inject throw NullPointerException.
 */
package app.injection;

import dagger.android.AndroidInjector;

import cache.CachingProvider;
import app.observer.BundleDiscountNudgingBottomSheet;
import app.productdetail.handler.ProductDetailSubscriptionViewModel;
import app.productlog.ProductDetailNoopLogger;

public final class ProductSheetInjector implements AndroidInjector {
    public CachingProvider yearFactory;
    public CachingProvider detailFactory;

    @Override
    public final void inject(Object o) {
        BundleDiscountNudgingBottomSheet instance = (BundleDiscountNudgingBottomSheet) o;
        instance.argsFactory = (ProductDetailNoopLogger.Factory) yearFactory.instance;
        instance.viewModelFactory = (ProductDetailSubscriptionViewModel.Factory) detailFactory.instance;
    }
}
