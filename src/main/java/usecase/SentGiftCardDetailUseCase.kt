package usecase

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.GiftCardCancelUseCase
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.SentGiftCardDetailUseCase as LoadSentGiftCardDetailUseCase

/**
 * Use cases of the sent gift card detail screen: [loadUseCase] loads the detail and
 * [cancelUseCase] cancels the order's payment.
 */
class SentGiftCardDetailUseCase @Inject constructor(
    val loadUseCase: LoadSentGiftCardDetailUseCase,
    val cancelUseCase: GiftCardCancelUseCase
)
