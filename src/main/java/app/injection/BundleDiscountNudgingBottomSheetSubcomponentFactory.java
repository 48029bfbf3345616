package app.injection;

import injection.AppComponent;

import app.observer.BundleDiscountNudgingBottomSheet;
import app.productdetail.handler.ProductDetailSubscriptionViewModelFactory;
import app.productlog.ProductDetailNoopLoggerFactory;
import cache.CachingProvider;
import dagger.android.AndroidInjector;

/**
 * Builds the injector of the bundle discount nudging sheet: {@link ProductSheetInjector} with its
 * logger factory and view model factory, each cached per injector.
 */
public final class BundleDiscountNudgingBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public BundleDiscountNudgingBottomSheetSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((BundleDiscountNudgingBottomSheet) instance).getClass();
        ProductSheetInjector injector = new ProductSheetInjector();
        injector.yearFactory = new CachingProvider(2, new ProductDetailNoopLoggerFactory());
        injector.detailFactory = new CachingProvider(2, new ProductDetailSubscriptionViewModelFactory());
        return injector;
    }
}
