package callbacks;

import api2.MainApi;
import api2.ProductApi;
import app.camera.handlers.FeedApiHolder;
import app.camera.handlers.RecentlyViewedProductsHolder;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Builds a home feed holder from the web bridge adapter (first) and an API (second): kind 1 the
 * recently viewed products holder over the ProductApi, kind 2 the feed holder over the MainApi
 * (which needs no adapter). A new instance is built on every get call.
 */
public final class CallbackProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public CallbackProvider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new RecentlyViewedProductsHolder((WebBridgeAdapter) this.first.get(), (ProductApi) this.second.get());
            case 2:
                return new FeedApiHolder((MainApi) this.second.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
