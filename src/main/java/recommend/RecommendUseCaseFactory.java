package recommend;

import api2.ProductApi;
import app.apiholder4.RecentlyViewedApis;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Builds a recommendation use case from two providers; kind 3 is the recently viewed products
 * apis, from the web bridge adapter (first) and the ProductApi (second). A new instance is built
 * on every get call.
 */
public final class RecommendUseCaseFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public RecommendUseCaseFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new RecentlyViewedApis((WebBridgeAdapter) this.first.get(), (ProductApi) this.second.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
