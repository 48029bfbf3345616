package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log;

import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new GiftCardRecommendationLogService tied to the given screen.
 */
public final class GiftCardRecommendationLogServiceFactory implements GiftCardRecommendationLogService.LogServiceFactory {
    @Override
    public final GiftCardRecommendationLogService create(LifecycleOwner lifecycleOwner) {
        return new GiftCardRecommendationLogService(lifecycleOwner);
    }
}
