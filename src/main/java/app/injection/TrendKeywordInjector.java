package app.injection;

import injection.AppComponent;

import app.callbacks2.SearchKeywordLoader;
import app.favorite.UpdateFavoriteUseCase;
import app.search.log3.KeywordLogViewModel;
import app.search.recent.RecentKeywordViewModel;
import com.google.android.gms.internal.ads.RecentKeywordUseCases;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity;
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordStringProvider;

/**
 * Members injector for TrendKeywordActivity (IndexedInjectorFactory index 11): the activity injector and
 * the page log service factory (a new KeywordLogViewModel per create), and the view model factory
 * (RecentKeywordViewModel.RecentKeywordViewModelFactory): each create builds the view model with the
 * activity's string provider and its use-case group (keyword recommendations over the product API, the
 * recent keywords over the search API, the wishlist toggle over the favourite API).
 */
public final class TrendKeywordInjector implements AndroidInjector {
    public final AppComponent component;

    public TrendKeywordInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        TrendKeywordActivity activity = (TrendKeywordActivity) instance;
        activity.androidInjector = this.component.activityInjector();
        activity.logServiceFactory = KeywordLogViewModel::new;
        activity.viewModelFactory = (initialKeyword, keyword, logService) -> new RecentKeywordViewModel(
                initialKeyword, keyword, logService,
                new TrendKeywordStringProvider(activity),
                new RecentKeywordUseCases(
                        this.component.productApiProvider.get(),
                        new SearchKeywordLoader(this.component.searchApiProvider.get()),
                        new UpdateFavoriteUseCase(this.component.favoriteApiProvider.get())));
    }
}
