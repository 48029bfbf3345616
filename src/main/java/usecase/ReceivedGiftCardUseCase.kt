package usecase

import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.AcceptGiftCardUseCase
import kr.zalnobex.me.idus.v2.domain.giftcard.detail.ReceivedGiftCardDetailUseCase

/**
 * Use cases of the received gift card detail screen: [detailLoader] loads the detail and
 * [acceptUseCase] accepts the card.
 */
class ReceivedGiftCardUseCase @Inject constructor(
    val acceptUseCase: AcceptGiftCardUseCase,
    val detailLoader: ReceivedGiftCardDetailUseCase
)
