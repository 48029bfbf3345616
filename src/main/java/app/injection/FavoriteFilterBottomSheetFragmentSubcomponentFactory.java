package app.injection;

import injection.AppComponent;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogServiceFactory;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment;

/**
 * Builds the injector of FavoriteFilterBottomSheetFragment and fills both of its providers: the
 * filter-list presenter factory, built as for FilterActivity, and the log service factory.
 */
public final class FavoriteFilterBottomSheetFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public FavoriteFilterBottomSheetFragmentSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    // Rejects a null or wrongly typed instance before building the injector.
    @Override
    public final AndroidInjector create(Object instance) {
        ((FavoriteFilterBottomSheetFragment) instance).getClass();
        FavoriteFilterBottomSheetFragmentInjector injector = new FavoriteFilterBottomSheetFragmentInjector();
        injector.firstProvider = new CachingProvider(2, FilterInjector.createPresenterFactory(this.component));
        injector.secondProvider = new CachingProvider(2, new FilterLogServiceFactory());
        return injector;
    }
}
