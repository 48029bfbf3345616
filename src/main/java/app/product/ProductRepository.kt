package app.product

import api2.ProductApi
import api2.ReviewApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function7
import io.reactivex.schedulers.Schedulers
import app.productdetail.ProductDetailExtraInfo
import app.util.Result2
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.api.model.product.OtherProductResponse
import user.session.UserSession
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.OptionHandlerRequest
import kr.zalnobex.me.idus.api.model.product.MembershipNudgingResponse
import kr.zalnobex.me.idus.api.model.product.OptionHandlerCalculator
import legacy.LegacyApi

/**
 * Holds the product, legacy and review APIs.
 */
class ProductRepository(
    private val productApis: ProductApi,
    private val legacyApis: LegacyApi,
    private val reviewApis: ReviewApi
) {
    /** The delivery fee calculation of the chosen options; a response without one gives an empty list. */
    fun getOptionHandlerDeliveryFee(request: OptionHandlerRequest): Single<List<OptionHandlerCalculator>> =
        productApis.calculateOptionDeliveryFee(request).map { it.item?.calculator.orEmpty() }

    /** The membership nudging shown for the chosen options. */
    fun getMembershipNudging(request: OptionHandlerRequest): Single<Item<MembershipNudgingResponse>> =
        productApis.getMembershipNudging(request)

    /**
     * The product detail's extra info, loaded after the product itself (the product load hands the product's and its
     * artist's uuids): the first page of reviews (10, as the detail's review preview asks), the photo reviews (20), the
     * review summary, the product's comments (the signed-in user's uuid lets the server mark the user's own), the
     * artist's other products, the related (ad) recommendations and the undiscovered products. [callback] gets them
     * together on the main thread, or the first failure.
     */
    fun execute(
        productUuid: String,
        artistUuid: String,
        callback: (Result2<ProductDetailExtraInfo>) -> Any
    ): Disposable =
        Single.zip(
            reviewApis.getProductReviews(productUuid, null, null, 1, 10),
            reviewApis.getPhotoReviews(productUuid, 1, 20),
            reviewApis.getReviewSummary(productUuid).map { it.item ?: ReviewSummaryResponse(null, null) },
            legacyApis.getArtistProfileComments(1, CommentStyle.COMMENT_PRODUCT.style, productUuid, UserSession.getUserInfo()?.uuid),
            legacyApis.getArtistOtherProducts(artistUuid),
            productApis.getPdpAdRecommends(productUuid, 20),
            productApis.getHomeUndiscovered(productUuid),
            Function7 { reviews: ReviewListResponse, photoReviews: PhotoReviewListResponse, summary: ReviewSummaryResponse,
                        comments: ArtistItems<ArtistProfileComment>, others: LegacyListModel<OtherProductResponse>,
                        related: Item<WeldaTroResponse>, undiscovered: HomeUndiscoveredResponse ->
                ProductDetailExtraInfo(
                    reviews, photoReviews, summary, comments.items.orEmpty(), others.items.orEmpty(),
                    related.item ?: WeldaTroResponse(null, null, null, null, null), undiscovered
                )
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure(it)) })
}
