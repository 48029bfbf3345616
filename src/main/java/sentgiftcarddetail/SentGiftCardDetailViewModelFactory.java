package sentgiftcarddetail;

import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.log.SentGiftCardDetailLogService;
import kr.zalnobex.me.idus.v2.presentation.giftcard.detail.sent.viewmodel.SentGiftCardDetailViewModel;
import single.SingleDependencyHolder;
import usecase.SentGiftCardDetailUseCase;

/**
 * The assisted factory of SentGiftCardDetailViewModel: the screen passes its log service and order id,
 * the use case group comes from the holder's provider.
 */
public final class SentGiftCardDetailViewModelFactory implements SentGiftCardDetailViewModel.Factory {
    private final SingleDependencyHolder dependencies;

    public SentGiftCardDetailViewModelFactory(SingleDependencyHolder dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public SentGiftCardDetailViewModel create(SentGiftCardDetailLogService logService, String orderId) {
        return new SentGiftCardDetailViewModel(logService, orderId, (SentGiftCardDetailUseCase) this.dependencies.provider.get());
    }
}
