package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel;

import api2.GiftCardApi;
import app.inject.Provider;
import app.productselection.ProductSelectionModel;
import kr.zalnobex.me.idus.v2.domain.giftcard.recommend.GetGiftCardRecommendationListUseCase;
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService;
import z70.GiftCardUseCaseGroup;

/**
 * Builds the gift card recommendation view model from the call-time arguments; its use case group
 * wraps a recommendation-list use case over the gift card API read on each create.
 */
public final class GiftCardRecommendationViewModelFactory implements GiftCardRecommendationViewModel.Factory {
    public final Provider<GiftCardApi> apiProvider;

    public GiftCardRecommendationViewModelFactory(Provider<GiftCardApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public final GiftCardRecommendationViewModel create(String giftCardId, String giftCardImageUrl, ProductSelectionModel firstSelectedProduct, ProductSelectionModel secondSelectedProduct, GiftCardRecommendationLogService logService) {
        GiftCardUseCaseGroup useCaseGroup = new GiftCardUseCaseGroup(new GetGiftCardRecommendationListUseCase(apiProvider.get()));
        return new GiftCardRecommendationViewModel(giftCardId, giftCardImageUrl, firstSelectedProduct, secondSelectedProduct, logService, useCaseGroup);
    }
}
