package routing;

import api.holders.review.AiReviewSummaryUseCase;
import api2.ReviewApi;
import app.inject.Provider;
import app.product.ReviewLoader;

/**
 * Builds the object selected by kind from the value of its provider, a new instance on every get.
 * Kind 5: the AI review summary use case; kind 22: the writable review loader (both over the
 * review API; the product review list's use case slots).
 */
public final class RoutingProviderFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public RoutingProviderFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 5:
                return new AiReviewSummaryUseCase((ReviewApi) provider.get());
            case 22:
                return new ReviewLoader((ReviewApi) provider.get());
            default:
                throw new AssertionError(kind);
        }
    }
}
