package favoritedeps;

import app.favorite.UpdateFavoriteUseCase;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteFilterListUseCase;
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteProductListUseCase;
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteRecommendProductListUseCase;
import usecase.UseCaseGroup;

/**
 * The favourite products list's use cases (FavoriteProductViewModel's UseCaseGroup), a new group on every get, from
 * the providers the generated injector passes in its order: the favourite product pages, the favourite toggle, the
 * filter facet and the recommendations. The fifth provider (the favourite API's data source, DataSourceFactory 22)
 * has no slot in the listed group and is kept unread.
 */
public final class FavoriteProductDependencies implements Provider<UseCaseGroup> {
    public final Provider favoriteListProvider;
    public final Provider favoriteToggleProvider;
    public final Provider filterProvider;
    public final Provider recommendProvider;
    public final Provider dataSourceProvider;

    public FavoriteProductDependencies(Provider favoriteListProvider, Provider favoriteToggleProvider, Provider filterProvider,
            Provider recommendProvider, Provider dataSourceProvider) {
        this.favoriteListProvider = favoriteListProvider;
        this.favoriteToggleProvider = favoriteToggleProvider;
        this.filterProvider = filterProvider;
        this.recommendProvider = recommendProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    @Override
    public final UseCaseGroup get() {
        return new UseCaseGroup((GetFavoriteProductListUseCase) this.favoriteListProvider.get(),
                (GetFavoriteFilterListUseCase) this.filterProvider.get(), (UpdateFavoriteUseCase) this.favoriteToggleProvider.get(),
                (GetFavoriteRecommendProductListUseCase) this.recommendProvider.get());
    }
}
