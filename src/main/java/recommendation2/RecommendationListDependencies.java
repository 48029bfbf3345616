package recommendation2;

import app.apirequests.CategoryApisHolder;
import app.home.dispatch.BaseProductFetcher;
import app.home.dispatch.GetHomeDiscountRecommendsListUseCase;
import app.home.dispatch.GetProductListUseCase;
import app.home.dispatch.GetSessionRecommendListUseCase;
import app.inject.Provider;
import app.recentlyviewed.RecentlyViewedProductRepository;
import app.wiring2.WishlistController;

/**
 * Provider of the recommendation list's use cases: the seven providers stand in the order of the
 * {@link RecommendationUseCases} constructor; every get() builds a new group.
 */
public final class RecommendationListDependencies implements Provider<RecommendationUseCases> {
    public final javax.inject.Provider<?> getProductListProvider;
    public final javax.inject.Provider<?> getSessionRecommendListProvider;
    public final javax.inject.Provider<?> updateFavoriteProvider;
    public final javax.inject.Provider<?> getHomeNewProductRecommendListProvider;
    public final javax.inject.Provider<?> getCategoryShopNewProductRecommendListProvider;
    public final javax.inject.Provider<?> getRecentlyViewedProductListProvider;
    public final javax.inject.Provider<?> getHomeDiscountRecommendsListProvider;

    public RecommendationListDependencies(javax.inject.Provider<?> getProductListProvider,
            javax.inject.Provider<?> getSessionRecommendListProvider, javax.inject.Provider<?> updateFavoriteProvider,
            javax.inject.Provider<?> getHomeNewProductRecommendListProvider,
            javax.inject.Provider<?> getCategoryShopNewProductRecommendListProvider,
            javax.inject.Provider<?> getRecentlyViewedProductListProvider,
            javax.inject.Provider<?> getHomeDiscountRecommendsListProvider) {
        this.getProductListProvider = getProductListProvider;
        this.getSessionRecommendListProvider = getSessionRecommendListProvider;
        this.updateFavoriteProvider = updateFavoriteProvider;
        this.getHomeNewProductRecommendListProvider = getHomeNewProductRecommendListProvider;
        this.getCategoryShopNewProductRecommendListProvider = getCategoryShopNewProductRecommendListProvider;
        this.getRecentlyViewedProductListProvider = getRecentlyViewedProductListProvider;
        this.getHomeDiscountRecommendsListProvider = getHomeDiscountRecommendsListProvider;
    }

    @Override
    public final RecommendationUseCases get() {
        return new RecommendationUseCases((GetProductListUseCase) getProductListProvider.get(),
                (GetSessionRecommendListUseCase) getSessionRecommendListProvider.get(),
                (WishlistController) updateFavoriteProvider.get(),
                (BaseProductFetcher) getHomeNewProductRecommendListProvider.get(),
                (CategoryApisHolder) getCategoryShopNewProductRecommendListProvider.get(),
                (RecentlyViewedProductRepository) getRecentlyViewedProductListProvider.get(),
                (GetHomeDiscountRecommendsListUseCase) getHomeDiscountRecommendsListProvider.get());
    }
}
