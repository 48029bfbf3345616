package visibility;

import api2.ProductApi;
import app.exhibition.usecase.ShowroomProductsLoader;
import app.camera.handlers.RecentlyViewedHolder;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Switching provider over two providers, by kind; a new instance on every get.
 * Kind 1 (the home feed, RecommendMembersInjector): the recently viewed products manager (StringProviderSwitch 27's
 * WebBridgeAdapter) with the product API, as the undiscovered-products recommendation holder.
 * Kind 2 (the exhibition detail): the showroom's keyword product pages over the product API (the second provider, the
 * coupon API, is not read).
 */
public final class VisibilityProvider implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public VisibilityProvider(Provider firstProvider, Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new RecentlyViewedHolder((WebBridgeAdapter) this.firstProvider.get(), (ProductApi) this.secondProvider.get());
            case 2:
                return new ShowroomProductsLoader((ProductApi) this.firstProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
