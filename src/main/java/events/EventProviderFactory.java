package events;

import api2.ProductApi;
import app.camera.handlers.ProductApiDependencies;
import app.inject.Provider;
import webbridge.WebBridgeAdapter;

/**
 * Builds a holder from the web bridge adapter (first) and the ProductApi (second); kind 3 is the
 * related product dependencies of the home feed. A new instance is built on every get call.
 */
public final class EventProviderFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final int kind;

    public EventProviderFactory(Provider first, Provider second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return new ProductApiDependencies((WebBridgeAdapter) this.first.get(), (ProductApi) this.second.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
