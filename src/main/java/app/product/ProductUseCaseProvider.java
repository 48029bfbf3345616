package app.product;

import api2.ProductApi;
import app.inject.Provider;
import kr.zalnobex.me.idus.domain.home.GetHomeAdNewProductRecommendUseCase;

/**
 * Builds the product use case that the kind selects, a new one on every get: kind 1 is the new-product recommend
 * use case over the product API (slot d of the category shop's use cases). The first provider is the local
 * settings source the generated graph passes along; no use case built here reads it.
 */
public final class ProductUseCaseProvider implements Provider {
    public final Provider localSourceProvider;
    public final Provider productApiProvider;
    public final int kind;

    public ProductUseCaseProvider(Provider localSourceProvider, Provider productApiProvider, int kind) {
        this.localSourceProvider = localSourceProvider;
        this.productApiProvider = productApiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new GetHomeAdNewProductRecommendUseCase((ProductApi) this.productApiProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
