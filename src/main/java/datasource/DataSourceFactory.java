package datasource;

import api2.ArtistApi;
import api2.ProductApi;
import app.camera.handlers.CartApiHolder2;
import app.camera.handlers.FavoriteApiHolder;
import app.camera.handlers.OrderApiHolder;
import app.camera.handlers.OrderApisHolder;
import app.camera.handlers.ProductListApiHolder;
import app.camera.handlers.RisingArtistApiHolder;
import app.camera.handlers.SearchApiHolder;
import app.camera.handlers.StoreApiHolder;
import app.camera.handlers.TenByTenApiHolder;
import app.camera.handlers.UserRecommendApiHolder;
import app.inject.Provider;
import repository.OrderRepository;

/**
 * Builds the home feed API holder selected by kind over the ProductApi that provider yields (kind 8:
 * the order repository over the ArtistApi). A new instance is built on every get call.
 */
public final class DataSourceFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public DataSourceFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                return new ProductListApiHolder((ProductApi) this.provider.get());
            case 12:
                return new SearchApiHolder((ProductApi) this.provider.get());
            case 13:
                return new CartApiHolder2((ProductApi) this.provider.get());
            case 14:
                return new FavoriteApiHolder((ProductApi) this.provider.get());
            case 15:
                return new TenByTenApiHolder((ProductApi) this.provider.get());
            case 17:
                return new StoreApiHolder((ProductApi) this.provider.get());
            case 18:
                return new OrderApiHolder((ProductApi) this.provider.get());
            case 19:
                return new RisingArtistApiHolder((ProductApi) this.provider.get());
            case 20:
                return new OrderApisHolder((ProductApi) this.provider.get());
            case 21:
                return new UserRecommendApiHolder((ProductApi) this.provider.get());
            case 8:
                return new OrderRepository((ArtistApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
