package z70

import kr.zalnobex.me.idus.v2.domain.giftcard.recommend.GetGiftCardRecommendationListUseCase

/** The use cases of the gift card recommendation screen. */
class GiftCardUseCaseGroup(val recommendationUseCase: GetGiftCardRecommendationListUseCase)
