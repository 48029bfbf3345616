package providers;

import android.content.Context;
import app.inject.Provider;
import app.prefs.PreferenceEditor;
import home.mapper.HomeDimensions;
import recent.product.LastViewedProductStore;

/**
 * Builds the object selected by kind from the value of provider: kind 1 the home item dimensions
 * from a Context, kind 9 the follow-artist use case from the artist repository, kinds 12 and 13 the
 * sale tab's instant discount and template use cases from the SaleApi, kind 24 the last viewed
 * product store from the PreferenceEditor. A new instance is built on every get call.
 */
public final class ApiServiceFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public ApiServiceFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new HomeDimensions((Context) this.provider.get());
            case 9:
                return new app.artist.product.FavoriteArtistUseCase((app.artist.api.ArtistApi) this.provider.get());
            case 12:
                return new sale.discount.GetInstantDiscountUseCase((api2.SaleApi) this.provider.get());
            case 13:
                return new sale.discount.GetSaleTemplateUseCase((api2.SaleApi) this.provider.get());
            case 24:
                return new LastViewedProductStore((PreferenceEditor) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
