/*
 * Loads the extra sections of a product detail page by running seven requests for reviews, photo
 * reviews, the review summary, artist profile comments, the artist's other products, related
 * products and undiscovered items, then zipping them into one ProductExtraInfo. Every request has
 * its own empty fallback. The zip runs on the io scheduler, and the callback runs on the Android
 * main thread.
 */
package kr.zalnobex.me.idus.domain.product.detail

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.api.model.review.summary.ReviewSummaryResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import legacy.LegacyApi
import detailmodel.ProductExtraInfo
import remote.HomeApi
import remote.ReviewApis
import resource.Resource
import user.session.UserSession as UserInfoManager

class GetProductExtraInfoUseCase constructor(
    private val productApis: HomeApi,
    private val legacyApis: LegacyApi,
    private val reviewApis: ReviewApis
) {

    /**
     * artistUuid may be null and is passed unchanged to getArtistOtherProducts; disposing the
     * returned Disposable cancels all seven requests together.
     */
    fun execute(
        productUuid: String,
        artistUuid: String?,
        callback: (Resource<ProductExtraInfo>) -> Unit
    ): Disposable {

        // Each request falls back to an empty result so that one failure does not fail the whole zip
        val fetchReviewList = reviewApis.getReviewList(productUuid, null, 1, 10).onErrorResumeNext {
            Single.just(ReviewListResponse(listOf()))
        }
        val fetchPhotoReviewList = reviewApis.getPhotoReviewList(productUuid, 1, 20).onErrorResumeNext {
            Single.just(PhotoReviewListResponse(listOf(), 0, null))
        }
        val fetchReviewSummary = reviewApis.getReviewSummary(productUuid).onErrorResumeNext {
            // A failed summary yields an Item wrapping an empty summary, so reviewSummary.item in
            // the zip below still has a value.
            Single.just(Item(ReviewSummaryResponse("", listOf())))
        }
        // Reuses the shared UserSession instance, creating and storing one first if none exists
        // yet.
        val userInfoManager = UserInfoManager.instance ?: UserInfoManager().also { UserInfoManager.instance = it }
        // When no user info is available, the comment request is sent with a null user uuid.
        val userInfo = UserInfoManager.getUserInfo(userInfoManager)
        val fetchArtistProfileComments = legacyApis.getArtistProfileComments(
            1, CommentStyle.COMMENT_PRODUCT.style, productUuid, userInfo?.uuid
        ).onErrorResumeNext {
            Single.just(ArtistItems(null, 0, 0, 0, 0))
        }
        val fetchArtistOtherProducts = legacyApis.getArtistOtherProducts(artistUuid)
            .onErrorResumeNext {
                Single.just(LegacyListModel(null, null))
            }
        // This overload takes a ready-made Single rather than a lambda, so the fallback object is
        // built every time execute runs, not only on error.
        val fetchRelatedProduct = productApis.getRelatedProduct(productUuid, 6).onErrorResumeNext(
            Single.just(Item(WeldaTroResponse(null, null, null, null, null)))
        )
        val fetchProductUndiscovered = productApis.getProductUndiscovered(productUuid).onErrorResumeNext(
            Single.just(HomeUndiscoveredResponse(null, null, null, null, null, null, null))
        )

        // The zip emits once all seven sources emit; null data lists become empty lists, and Item
        // wrappers are unwrapped to their item.
        return Single.zip(
            fetchReviewList,
            fetchPhotoReviewList,
            fetchReviewSummary,
            fetchArtistProfileComments,
            fetchArtistOtherProducts,
            fetchRelatedProduct,
            fetchProductUndiscovered
        ) { productReviews, photoReviews, reviewSummary, artistProfileComments, artistOtherProducts, relatedProduct, undiscovered ->

            ProductExtraInfo(
                productReviews,
                photoReviews,
                reviewSummary.item,
                artistProfileComments.data.orEmpty(),
                artistOtherProducts.data.orEmpty(),
                relatedProduct.item,
                undiscovered
            )
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnError { e ->
                callback.invoke(Resource.Error(e))
            }
            .subscribe { data ->
                callback.invoke(Resource.Success(data))
            }
    }
}
