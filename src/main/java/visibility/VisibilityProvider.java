package visibility;

import api2.ProductApi;
import app.camera.handlers.RecentlyViewedHolder;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Builds a holder from the web bridge adapter (first) and the ProductApi (second); kind 1 is the
 * recently viewed holder of the home feed. A new instance is built on every get call.
 */
public final class VisibilityProvider implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public VisibilityProvider(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new RecentlyViewedHolder((WebBridgeAdapter) this.first.get(), (ProductApi) this.second.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
