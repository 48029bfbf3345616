package app.injection;

import app.filter.presenter.SortSharedViewModel;
import app.inject.Provider;
import com.google.android.gms.internal.ads.e10_2;
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListStringProvider;
import kr.zalnobex.me.idus.presentation.category.product.viewmodel.CategoryProductListViewModel;
import productlist.analytics.ProductListTracker;

/**
 * Builds CategoryProductListActivity's view model: the shared sort view model and the list tracker per
 * screen, the use-case group (e10_2) and the string provider from the injected providers.
 */
public final class CategoryProductListViewModelFactoryImpl implements CategoryProductListViewModel.Factory {
    private final Provider useCaseGroupProvider;
    private final Provider stringProvider;

    public CategoryProductListViewModelFactoryImpl(Provider useCaseGroupProvider, Provider stringProvider) {
        this.useCaseGroupProvider = useCaseGroupProvider;
        this.stringProvider = stringProvider;
    }

    @Override
    public CategoryProductListViewModel create(SortSharedViewModel sortSharedViewModel, ProductListTracker logService) {
        return new CategoryProductListViewModel(sortSharedViewModel, logService, (e10_2) useCaseGroupProvider.get(), (CategoryProductListStringProvider) stringProvider.get());
    }
}
