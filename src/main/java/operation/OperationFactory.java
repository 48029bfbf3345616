package operation;

import api2.GiftCardApi;
import api2.ProductApi;
import api2.UserApi;
import app.apiholder.GetAdvertiseBannerUseCase;
import app.dralaza.GetDralaZaDetailUseCase;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.SentGiftCardDetailUseCase;

/**
 * Builds a user operation use case over the UserApi that provider yields; kind 25 is the
 * advertise banner use case; kind 7 the sent gift card detail use case over the GiftCardApi; kind 19
 * the viral product detail use case over the ProductApi. A new instance is built on every get call.
 */
public final class OperationFactory implements Provider {
    public final Provider provider;
    public final int kind;

    public OperationFactory(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 7:
                return new SentGiftCardDetailUseCase((GiftCardApi) this.provider.get());
            case 19:
                return new GetDralaZaDetailUseCase((ProductApi) this.provider.get());
            case 25:
                return new GetAdvertiseBannerUseCase((UserApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
