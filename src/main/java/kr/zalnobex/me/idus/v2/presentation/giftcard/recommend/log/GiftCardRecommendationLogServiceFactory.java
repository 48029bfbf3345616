package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log;

import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity;

/**
 * Creates a new GiftCardRecommendationLogService tied to the given screen.
 */
public final class GiftCardRecommendationLogServiceFactory implements GiftCardRecommendationLogService.LogServiceFactory {
    @Override
    public final GiftCardRecommendationLogService create(GiftCardRecommendationActivity lifecycleOwner) {
        return new GiftCardRecommendationLogService(lifecycleOwner);
    }
}
