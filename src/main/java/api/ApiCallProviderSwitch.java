package api;

import api2.ZalnoTraApi;
import app.inject.Provider;
import app.zalnotra.api.GetChatbotUseCase;
import app.zalnotra.api.GetPurchaseListUseCase;
import app.zalnotra.api.GetSentGiftListUseCase;
import app.zalnotra.api.GetZalnoTraTemplateUseCase;
import app.zalnotra.api.ZalnoTraCustomEngravingRepository;

/**
 * Builds the use case selected by kind over the value of provider: 12 to 16 are the gift shop use
 * cases over the ZalnoTraApi, 17 the order cancel selection's product list use case over the OrderApi2, 20 the coupon
 * screens' string provider over a Context, 24 the recommendation list
 * scheme screen's product API holder. A new instance
 * is built on every get call.
 */
public final class ApiCallProviderSwitch implements Provider {
    public final Provider provider;
    public final int kind;

    public ApiCallProviderSwitch(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 12:
                return new ZalnoTraCustomEngravingRepository((ZalnoTraApi) this.provider.get());
            case 13:
                return new GetPurchaseListUseCase((ZalnoTraApi) this.provider.get());
            case 14:
                return new GetChatbotUseCase((ZalnoTraApi) this.provider.get());
            case 15:
                return new GetSentGiftListUseCase((ZalnoTraApi) this.provider.get());
            case 16:
                return new GetZalnoTraTemplateUseCase((ZalnoTraApi) this.provider.get());
            case 17:
                // The order cancel selection's product list use case over the OrderApi2.
                return new cancelusecase.RequestCancelProductUseCase((api2.OrderApi2) this.provider.get());
            case 20:
                return new app.compose.form.StringProvider(this.provider.get());
            case 24:
                // The recommendation list scheme screen's first-page use case (recommendusecase.GetAdRecommendsUseCase).
                return new app.api.collections.MagazineApis((api2.ProductApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
