/*
 * Groups the product detail feature's loaders, repositories and requesters into one object, so
 * they can be passed around as a single constructor argument. It has no logic or mutable state:
 * every property is a read-only reference fixed when the object is built.
 */
package app.productdetail.domain

import affiliate.AffiliateRequester
import app.artist.product.FavoriteArtistCompletableUseCase
import app.artist.product.FavoriteArtistUseCase
import app.camera.api.CommentSubmitter
import app.data.holder.ApiHolderPrimary
import app.data.holder.ApiHolderSecondary
import mission.GetActivityMissionResultUseCase
import app.camera.UserEventLogger
import app.reviews.PhotoReviewRepository
import app.product.AffiliateProductLoader
import app.product.ApisHolder
import app.product.CouponDownloader
import app.product.LegacyApiHolder
import app.product.ProductApiHolder
import app.product.ProductApis
import app.product.ProductRepository
import app.product.ReviewLoader
import app.product.ShareApiHolder
import purchase.GetPurchaseValidationUseCase
import app.request.ApiCallRunner
import app.review3.ReviewLikeRequester
import review.ReviewListRepository
import app.wiring2.WishlistController

/**
 * Property names and declared types often differ, so go by the type. For example,
 * getCommentsUseCase is a ShareApiHolder and consumeOfferUseCase is a UserEventLogger. Changing a
 * type here changes what every reader of that property can call. getVipInfo is the only dependency
 * given by its fully qualified name.
 */
class ProductDetailUseCases(
    val getProductBaseInfoUseCase: AffiliateProductLoader,
    val getProductExtraInfoUseCase: ProductRepository,
    val getProductFavoriteInfoUseCase: LegacyApiHolder,
    val getCommentsUseCase: ShareApiHolder,
    val getReviewsUseCase: ReviewListRepository,
    val getPhotoReviews: PhotoReviewRepository,
    val updateLikeReview: ReviewLikeRequester,
    val getReviewWritableUseCase: ReviewLoader,
    val addFollowArtistUseCase: FavoriteArtistUseCase,
    val removeFollowArtistUseCase: FavoriteArtistCompletableUseCase,
    val downloadCouponUseCase: CouponDownloader,
    val downloadAllCouponsUseCase: ProductApiHolder,
    val updateFavoriteUseCase: WishlistController,
    val getProductOfferBannerUseCase: ProductApis,
    val consumeOfferUseCase: UserEventLogger,
    val getPurchaseValidationUseCase: GetPurchaseValidationUseCase,
    val getAffiliateCouponUseCase: AffiliateRequester,
    val getBottomSheetRecommendUseCase: ApisHolder,
    val verifyWinningEvent: ApiHolderSecondary,
    val getEventReward: ApiHolderPrimary,
    val deleteReviewComment: ApiCallRunner,
    val writeCommentUseCase: CommentSubmitter,
    val getActivityMissionResultUseCase: GetActivityMissionResultUseCase,
    val getVipInfo: kr.zalnobex.me.idus.v2.domain.product.detail.GetVipClubInfoUseCase
)
