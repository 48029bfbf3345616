package sentgiftcarddetail;

import app.inject.Provider;
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.GiftCardCancelUseCase;
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.SentGiftCardDetailUseCase;

/**
 * Builds the use case group of the sent gift card detail screen: kind 0 is usecase.SentGiftCardDetailUseCase
 * over the load use case (first provider) and the cancel use case (second provider). A new group on every get.
 */
public final class SentGiftCardDetailUseCases implements Provider {
    public final Provider loadProvider;
    public final Provider cancelProvider;
    public final int kind;

    public SentGiftCardDetailUseCases(Provider loadProvider, Provider cancelProvider, int kind) {
        this.loadProvider = loadProvider;
        this.cancelProvider = cancelProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new usecase.SentGiftCardDetailUseCase(
                        (SentGiftCardDetailUseCase) this.loadProvider.get(),
                        (GiftCardCancelUseCase) this.cancelProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}
