/*
 * Fills five untyped fields from one of four constructors: an integer variant builds data-binding
 * observables, and the other three store review, profile or search dependencies. Callers must cast
 * each field back to whatever its constructor stored there.
 */
package app.viewmodel2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import api.holders.review.AiReviewSummaryUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.GetUserInfoUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateEmailUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UpdateUserInfoUseCase
import kr.zalnobex.me.idus.domain.myinfo.user.UploadProfileImageUseCase
import app.api2.ApiSubscriber
import app.callbacks2.ApiHolder
import app.callbacks2.ProductListLoader
import app.callbacks2.SearchKeywordLoader
import app.callbacks2.SearchResultUseCase
import app.product.ReviewLoader
import app.reporting2.UserDataLoader
import app.review3.ReviewLikeRequester
import app.reviews.PhotoReviewRepository
import app.wiring2.WishlistController
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import review.ReviewListRepository

/**
 * Holds five values whose meaning depends on the constructor that was used.
 */
class RefundAccountChangeObservables {
    val first: Any
    val third: Any
    val fourth: Any
    val fifth: Any
    val second: Any

    /**
     * The product search loader of the search result holder (the six-argument constructor's
     * getZalvoRoProductsUseCase, which ProductApi.searchProducts backs); null for the other constructors.
     */
    var sixth: Any? = null

    constructor(variant: Int) {
        // Each branch assigns all five vals, as Kotlin demands for vals on every constructor path;
        // dropping one breaks compilation.
        when (variant) {
            // Variant 4: booleans everywhere except an int counter in third, all starting false or
            // zero.
            4 -> {
                first = ObservableBoolean(false)
                third = ObservableInt(0)
                second = ObservableBoolean(false)
                fourth = ObservableBoolean(false)
                fifth = ObservableBoolean(false)
            }
            // Variant 5: a NetworkStatus field starting at LOADING in third, an int in first, and
            // empty strings in the rest.
            5 -> {
                third = ObservableField(NetworkStatus.LOADING)
                fourth = ObservableField("")
                first = ObservableInt(0)
                fifth = ObservableField("")
                second = ObservableField("")
            }
            else -> {
                first = ObservableBoolean(false)
                third = ObservableField("")
                fourth = ObservableField("")
                fifth = ObservableField("")
                second = ObservableBoolean(false)
            }
        }
    }

    constructor(
        getReviewList: ReviewListRepository,
        getPhotoReviewList: PhotoReviewRepository,
        getWriteableReview: ReviewLoader,
        updateLikeReview: ReviewLikeRequester,
        getAiReviewSummary: AiReviewSummaryUseCase
    ) {
        // Review dependencies stay in parameter order, first through fifth.
        first = getReviewList
        second = getPhotoReviewList
        third = getWriteableReview
        fourth = updateLikeReview
        fifth = getAiReviewSummary
    }

    constructor(
        uploadProfileImageUseCase: UploadProfileImageUseCase,
        updateEmailUseCase: UpdateEmailUseCase,
        getUserInfoUseCase: GetUserInfoUseCase,
        updateUserInfoUseCase: UpdateUserInfoUseCase,
        updateUserPhoneNumberUseCase: UserDataLoader
    ) {
        // Profile dependencies likewise stay in parameter order.
        first = uploadProfileImageUseCase
        second = updateEmailUseCase
        third = getUserInfoUseCase
        fourth = updateUserInfoUseCase
        fifth = updateUserPhoneNumberUseCase
    }

    /**
     * Callable only within this module. Here the field order departs from the parameter order: the
     * sixth parameter, getChatbotStatus, goes to fifth, and getZalvoRoProductsUseCase goes to
     * sixth.
     */
    internal constructor(
        getSearchListUseCase: SearchResultUseCase,
        updateFavoriteUseCase: WishlistController,
        getRecentlyWordUseCase: SearchKeywordLoader,
        getReviewExtractUnit: ApiHolder,
        getZalvoRoProductsUseCase: ProductListLoader,
        getChatbotStatus: ApiSubscriber
    ) {
        first = getSearchListUseCase
        second = updateFavoriteUseCase
        third = getRecentlyWordUseCase
        fourth = getReviewExtractUnit
        fifth = getChatbotStatus
        sixth = getZalvoRoProductsUseCase
    }
}
