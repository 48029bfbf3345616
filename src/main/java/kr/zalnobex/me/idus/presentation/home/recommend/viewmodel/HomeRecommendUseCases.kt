package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.camera.UserEventLogger
import app.feed.home.HomeUseCases
import kr.zalnobex.me.idus.domain.home.GetHomeAdNewProductRecommendUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeDiscountRecommendsUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeFloatingBannerUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeGiftBoxUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeMagazineUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeMireTecUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeNewProductRecommendUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeShowroomBradaRoUseCase
import kr.zalnobex.me.idus.domain.home.GetHomeShowroomUseCase
import kr.zalnobex.me.idus.domain.home.GetOfferBannerUseCase
import kr.zalnobex.me.idus.domain.home.GetRecommendVideoUseCase
import kr.zalnobex.me.idus.domain.home.GetSessionRecommendUseCase
import kr.zalnobex.me.idus.domain.home.GetShortCutItemsUseCase
import kr.zalnobex.me.idus.domain.home.GetShowroomBannersUseCase
import kr.zalnobex.me.idus.domain.home.GetTenByTenUseCase
import kr.zalnobex.me.idus.domain.home.GetTumblbugUseCase
import kr.zalnobex.me.idus.domain.home.GetUndiscoveredRecommendUseCase

/**
 * The use cases HomeRecommendViewModel (and its section callbacks) call through `useCase`: the home
 * feed's fetchers ([feed], shared with the home feed view model) under the names they have there,
 * plus the section use cases of kr.zalnobex.me.idus.domain.home that only the recommend list uses.
 */
class HomeRecommendUseCases(
    val feed: HomeUseCases,
    val getFloatingEventBannerUseCase: GetHomeFloatingBannerUseCase,
    val getBannersUseCase: GetShowroomBannersUseCase,
    val getShortCutUseCase: GetShortCutItemsUseCase,
    val getShowRoomUseCase: GetHomeShowroomUseCase,
    val getSessionRecommendUseCase: GetSessionRecommendUseCase,
    val getOfferBannerUseCase: GetOfferBannerUseCase,
    val getShowroomBradaRoUseCase: GetHomeShowroomBradaRoUseCase,
    val getMagazineUseCase: GetHomeMagazineUseCase,
    val getNewProductRecommendUseCase: GetHomeNewProductRecommendUseCase,
    val getAdNewProductRecommendUseCase: GetHomeAdNewProductRecommendUseCase,
    val getHomeMireTecUseCase: GetHomeMireTecUseCase,
    val getTumblbugListUseCase: GetTumblbugUseCase,
    val getTenByTenListUseCase: GetTenByTenUseCase,
    val getDiscountedProductRecommendUseCase: GetHomeDiscountRecommendsUseCase,
    val getUndiscoveredRecommendUseCase: GetUndiscoveredRecommendUseCase,
    val getGiftBoxUseCase: GetHomeGiftBoxUseCase,
    val getRecommendVideosUseCase: GetRecommendVideoUseCase,
    val consumeOfferUseCase: UserEventLogger,
) {
    val templateListUseCase get() = feed.templateListUseCase
    val anniversaryUseCase get() = feed.anniversaryUseCase
    val getRelatedProduct get() = feed.getRelatedProduct
    val getUserRecommend get() = feed.getUserRecommend
    val getAdSessionRecommend get() = feed.getAdSessionRecommend
    val getFavorite get() = feed.getFavorite
    val getRecentlyKeywords get() = feed.getRecentlyKeywords
    val keywordRecommendUseCase get() = feed.keywordRecommendUseCase
    val adUndiscoveredRecommend get() = feed.adUndiscoveredRecommend
    val getHighlightUseCase get() = feed.getHighlightUseCase
    val surveyGatewayUseCase get() = feed.surveyGatewayUseCase
    val recentlyPurchasedUseCase get() = feed.recentlyPurchasedUseCase
    val getRisingArtistUseCase get() = feed.getRisingArtistUseCase
    val likeUseCase get() = feed.likeUseCase
}
