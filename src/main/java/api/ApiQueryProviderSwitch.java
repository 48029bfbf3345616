package api;

import api2.ZalnoTraApi;
import app.inject.Provider;
import app.zalnotra.api.GetBestCategoryUseCase;
import app.zalnotra.api.GetReviewKeywordUseCase;
import app.zalnotra.api.GetStickyHeaderUseCase;
import app.zalnotra.api.GetZalvoRoUseCase;

/**
 * Builds the query use case selected by kind over the value of provider: 14 to 17 are gift shop
 * use cases over the ZalnoTraApi. A new instance is built on every get call.
 */
public final class ApiQueryProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public ApiQueryProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 14:
                return new GetZalvoRoUseCase((ZalnoTraApi) this.provider.get());
            case 15:
                return new GetBestCategoryUseCase((ZalnoTraApi) this.provider.get());
            case 16:
                return new GetReviewKeywordUseCase((ZalnoTraApi) this.provider.get());
            case 17:
                return new GetStickyHeaderUseCase((ZalnoTraApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
