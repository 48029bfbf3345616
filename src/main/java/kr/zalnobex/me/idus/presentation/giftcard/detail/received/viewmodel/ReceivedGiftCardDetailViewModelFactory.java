package kr.zalnobex.me.idus.presentation.giftcard.detail.received.viewmodel;

import api2.GiftCardApi;
import app.inject.Provider;
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.received.log.ReceivedGiftCardDetailLogService;

/**
 * The received gift card detail screen's view model factory: the screen passes its log service and
 * the gift card id, the component's provider gives the gift card API; each call builds a new view model.
 */
public final class ReceivedGiftCardDetailViewModelFactory implements ReceivedGiftCardDetailViewModel.Factory {
    private final Provider<GiftCardApi> giftCardApiProvider;

    public ReceivedGiftCardDetailViewModelFactory(Provider<GiftCardApi> giftCardApiProvider) {
        this.giftCardApiProvider = giftCardApiProvider;
    }

    @Override
    public ReceivedGiftCardDetailViewModel create(ReceivedGiftCardDetailLogService logService, String giftCardId) {
        return new ReceivedGiftCardDetailViewModel(logService, giftCardId, giftCardApiProvider.get());
    }
}
