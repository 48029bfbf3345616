/*
 * Fills a favorites filter bottom sheet's view-model and log service factories from two wrappers
 * that the caller must assign. This injector has no constructor wiring and sets no activity
 * injector.
 */
package app.injection;

import caching.CachingProvider;
import dagger.android.AndroidInjector;
import app.filter.presenter.FilterListPresenter;
import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogService;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment;

public final class FavoriteFilterBottomSheetFragmentInjector implements AndroidInjector {

    /**
     * Both fields start null and must be set before inject. Otherwise, reading instance throws
     * NullPointerException.
     */
    public CachingProvider firstProvider;

    public CachingProvider secondProvider;

    @Override
    public final void inject(Object o) {
        FavoriteFilterBottomSheetFragment instance = (FavoriteFilterBottomSheetFragment) o;
        instance.viewModelFactory = (FilterListPresenter.FilterListPresenterFactory) firstProvider.instance;
        instance.logServiceFactory = (FilterLogService.Factory) secondProvider.instance;
    }

}
