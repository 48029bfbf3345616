package app.recent.viewmodel;

import addresslist.RecentlyViewedRepository;
import app.inject.Provider;
import app.recent.factory.ParamHolder;
import app.recent.factory.RecentlyViewedProductViewModel;
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider;
import recent.product.LastViewedProductStore;
import recentviewed.Lifecycle2;

/**
 * The recently viewed list's view model factory: the held providers give, for each new view model, the repository
 * pair (first: the recently viewed products and the wishlist controller), the string provider (second) and the last
 * viewed product store (third); the caller gives the page's log service.
 */
public final class RecentlyViewedViewModelFactoryImpl implements RecentlyViewedProductViewModel.Factory {
    public final ParamHolder dependencies;

    public RecentlyViewedViewModelFactoryImpl(ParamHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RecentlyViewedProductViewModel create(Lifecycle2 p) {
        return new RecentlyViewedProductViewModel((RecentlyViewedRepository) ((Provider) this.dependencies.getFirst()).get(),
                (RecentlyViewedProductStringProvider) ((Provider) this.dependencies.getSecond()).get(),
                (LastViewedProductStore) ((Provider) this.dependencies.getThird()).get(), p);
    }
}
