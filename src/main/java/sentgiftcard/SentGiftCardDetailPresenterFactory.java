package sentgiftcard;

import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity;
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService;

/**
 * The assisted factory of SentGiftCardDetailLogService: the screen passes the order id, the
 * injector's seed instance (the activity being injected) is the log service's lifecycle owner.
 */
public final class SentGiftCardDetailPresenterFactory implements SentGiftCardDetailLogService.Listener {
    private final SentGiftCardDetailActivity lifecycleOwner;

    public SentGiftCardDetailPresenterFactory(SentGiftCardDetailActivity lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public SentGiftCardDetailLogService create(String orderId) {
        return new SentGiftCardDetailLogService(lifecycleOwner, orderId);
    }
}
