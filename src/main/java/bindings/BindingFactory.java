package bindings;

import api2.ArtistApi;
import api2.MainApi;
import api2.ProductApi;
import app.camera.handlers.GiftRecommendApiHolder;
import app.camera.handlers.HomeMireTecApiHolder;
import app.camera.handlers.KeywordRecommendFetcher;
import app.camera.handlers.LegacyApiHolder;
import app.camera.handlers.LegacyProductApiHolder;
import app.camera.handlers.ProductApiHolder;
import app.camera.handlers.ProductApiHolder2;
import app.camera.handlers.ProductDetailApiHolder;
import app.camera.handlers.TumblbugApiHolder;
import app.inject.Provider;
import repository.UserRepository;

/**
 * Builds the API holder selected by kind over the value of provider: the home feed holders over the
 * ProductApi (13 to 16, 19, 21, 22), over the MainApi (17, 18) and the user repository over the
 * ArtistApi (11), and the talk detail's string provider over the context (23). A new instance is built on every get call.
 */
public final class BindingFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public BindingFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 11:
                return new UserRepository((ArtistApi) this.provider.get());
            case 24:
                // The favourite products list's pages (UseCaseGroup.favorite).
                return new kr.zalnobex.me.idus.v2.domain.favorite.GetFavoriteProductListUseCase((ProductApi) this.provider.get());
            case 13:
                return new ProductApiHolder((ProductApi) this.provider.get());
            case 14:
                return new ProductDetailApiHolder((ProductApi) this.provider.get());
            case 15:
                return new ProductApiHolder2((ProductApi) this.provider.get());
            case 16:
                return new KeywordRecommendFetcher((ProductApi) this.provider.get());
            case 17:
                return new LegacyApiHolder((MainApi) this.provider.get());
            case 18:
                return new LegacyProductApiHolder((MainApi) this.provider.get());
            case 19:
                return new TumblbugApiHolder((ProductApi) this.provider.get());
            case 21:
                return new HomeMireTecApiHolder((ProductApi) this.provider.get());
            case 22:
                return new GiftRecommendApiHolder((ProductApi) this.provider.get());
            case 23:
                // The talk detail's strings over the context (TelriRoMembersInjector; TelriRoViewModelFactory reads it).
                return new kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoStringProvider((android.content.Context) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
