package productsource;

import api2.ProductApi;
import app.home.dispatch.GetSessionRecommendListUseCase;
import app.inject.Provider;

/**
 * Builds the object selected by kind from the value of its provider, a new instance on every get.
 * Kind 0: the session recommendation use case over the product API.
 */
public final class ProductSourceProvider implements Provider {
    public final Provider provider;
    public final int kind;

    public ProductSourceProvider(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return new GetSessionRecommendListUseCase((ProductApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
