/*
 * Loads the secondary data for a product detail screen by starting seven requests and combining
 * their results into one ProductExtraInfo, which is passed to a callback. Because the artist quick
 * profile has no fallback, its error fails the whole call. The combined Single runs on the io
 * scheduler and reports on the Android main thread. The returned Disposable lets the caller cancel
 * the pending requests.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import productdetail.ProductExtraInfo
import api.ProductApi
import api.ReviewApi
import repository.ArtistRepository
import result.ApiResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.improvement.api.data.base.LegacyListModel
import kr.jalveren.iduscommon.v2.api.model.Item
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import session.UserSession
import legacyapi.LegacyApi

class GetProductExtraInfoUseCase(
    private val repository: ArtistRepository,
    private val productApis: ProductApi,
    private val legacyApis: LegacyApi,
    private val reviewApis: ReviewApi
) {

    /**
     * These are fixed values, so reviews, photo reviews and artist comments are always fetched
     * from page 1 only.
     */
    private val page = 1
    private val pageSize = 10

    fun execute(
        productUuid: String,
        artistUuid: String,
        callback: (ApiResult<ProductExtraInfo>) -> Unit
    ): Disposable {
        // Every source except the artist profile falls back to an empty response on error
        val reviewListObserver = reviewApis.getProductReviews(productUuid, null, page, pageSize)
                .onErrorResumeNext { _: Throwable -> Single.just(ReviewListResponse(emptyList())) }

        // Photo reviews use their own page size of 20, not pageSize.
        val photoReviewListObserver = reviewApis.getPhotoReviews(productUuid, page, 20)
                .onErrorResumeNext { _: Throwable -> Single.just(PhotoReviewListResponse(emptyList(), 0, null)) }

        // This has no onErrorResumeNext, so an error here reaches zip and is reported as a failure
        // of the whole ProductExtraInfo.
        val artistInfoObserver = repository.getArtistQuickProfile(artistUuid)

        // Sends the logged-in user's uuid, or null when getUserInfo returns null.
        val artistCommentsObserver = legacyApis.getArtistComments(
            page,
            CommentStyle.COMMENT_PRODUCT.style,
            productUuid,
            UserSession.getUserInfo()?.uuid
        ).onErrorResumeNext { _: Throwable -> Single.just(ArtistItems(null, 0, 0, 0, 0)) }

        val artistOtherProductsObserver = legacyApis.getArtistOtherProducts(artistUuid)
                .onErrorResumeNext { _: Throwable -> Single.just(LegacyListModel(null, null)) }

        // Requests 6 related products; on error the Item wraps a response whose fields are all
        // null, and its item is still passed on.
        val relatedProductsObserver = productApis.getWeldaTro(productUuid, 6)
                .onErrorResumeNext(Single.just(Item(WeldaTroResponse(null, null, null, null, null))))

        val undiscoveredObserver = productApis.getUndiscovered(productUuid)
                .onErrorResumeNext(Single.just(HomeUndiscoveredResponse(null, null, null, null, null, null, null)))

        // zip emits only after all seven Singles succeed; if one errors, the others are disposed
        // and the error goes downstream.
        val observables = Single.zip(
                reviewListObserver,
                photoReviewListObserver,
                artistInfoObserver,
                artistCommentsObserver,
                artistOtherProductsObserver,
                relatedProductsObserver,
                undiscoveredObserver
        ) {
            // The orEmpty calls below turn null item lists from comments and other products into
            // empty lists, so those two arguments are never null.
            reviewListResponse: ReviewListResponse,
            photoReviewListResponse: PhotoReviewListResponse,
            artistQuickProfileResponse: ArtistQuickProfile,
            artistCommentsResponse,
            artistOtherProductsResponse,
            productWeldaTroResponse: Item<WeldaTroResponse>,
            undiscoveredResponse: HomeUndiscoveredResponse ->
            ProductExtraInfo(
                reviewListResponse,
                photoReviewListResponse,
                artistQuickProfileResponse,
                artistCommentsResponse.items.orEmpty(),
                artistOtherProductsResponse.items.orEmpty(),
                productWeldaTroResponse.item,
                undiscoveredResponse
            )
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // Runs on the main thread because it comes after observeOn, and reports the
                    // failure before the error reaches subscribe.
                    callback.invoke(ApiResult.Failure(it))
                }

        // Subscribing starts all seven requests; disposing the returned Disposable stops any
        // callback not yet made.
        return observables.subscribe {
            callback.invoke(ApiResult.Success(it))
        }

    }
}
