package app.categoryshop.viewmodel;

import com.google.android.gms.internal.ads.p9_2;

import app.categoryshop.CategoryShopViewModel;
import app.categoryshop.log.CategoryShopTracker;
import app.inject.Provider;
import category.shop.action.ShopStateHolder;
import category.shop2.ItemCalculator;
import kr.zalnobex.me.idus.v2.presentation.common.BannerAutoScrollHandler;
import provider.StringProvider;

/**
 * The category shop view model's factory (ScreenInjector builds it over its three slots: a the item calculator's
 * provider, b the shop's use cases, c the string provider's provider). The caller gives the scroll handler, the
 * impression holder, the tracker and the shop id.
 */
public final class CategoryShopViewModelFactoryImpl implements CategoryShopViewModel.Factory {
    public final p9_2 providers;

    public CategoryShopViewModelFactoryImpl(p9_2 providers) {
        this.providers = providers;
    }

    @Override
    public final CategoryShopViewModel create(BannerAutoScrollHandler autoScrollHandler, ShopStateHolder impressionLogger, CategoryShopTracker logService, String categoryShopId) {
        ItemCalculator itemCalculator = (ItemCalculator) ((Provider) providers.a).get();
        StringProvider stringProvider = (StringProvider) ((Provider) providers.c).get();
        return new CategoryShopViewModel(autoScrollHandler, itemCalculator, (CategoryShopUseCases) providers.b, impressionLogger, logService, categoryShopId, stringProvider);
    }
}
