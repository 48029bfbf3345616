package giftrecommend;

import app.filter.presenter.SortSharedViewModel;
import app.inject.Provider;
import app.productlist3.ProductListViewModel;
import com.google.android.gms.internal.ads.qn0_2;
import holder.ObjectHolder;
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendStringProvider;
import nordabex.ProductListLogViewModel;

/**
 * Factory of the gift recommendation list's view model (GiftRecommendActivityInjector): the holder's
 * first provider gives the use case group, its second the string provider; both are read on each
 * create.
 */
public final class ProductListFactoryProvider implements ProductListViewModel.ProductListViewModelFactory {
    public final ObjectHolder holder;

    public ProductListFactoryProvider(ObjectHolder holder) {
        this.holder = holder;
    }

    @Override
    public final ProductListViewModel create(String categoryId, String subCategoryId, SortSharedViewModel sortSharedViewModel,
            String schemeFilterQuery, ProductListLogViewModel logService) {
        qn0_2 useCase = (qn0_2) ((Provider) this.holder.provider).get();
        GiftRecommendStringProvider stringProvider = (GiftRecommendStringProvider) ((Provider) this.holder.second).get();
        return new ProductListViewModel(categoryId, subCategoryId, sortSharedViewModel, schemeFilterQuery, logService, useCase, stringProvider);
    }
}
