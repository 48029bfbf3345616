package usecase;

import api2.ProductApi;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteRecommendProductListUseCase;

/**
 * Switching provider of product use cases over the product API provider, by kind; a new instance on every get.
 * Kind 0 (the favourite products list): the products recommended while the list is empty
 * (UseCaseGroup.favoriteRecommend).
 */
public final class ProductUseCaseFactory implements Provider {
    public final Provider apiProvider;
    public final int kind;

    public ProductUseCaseFactory(Provider apiProvider, int kind) {
        this.apiProvider = apiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new GetFavoriteRecommendProductListUseCase((ProductApi) this.apiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
