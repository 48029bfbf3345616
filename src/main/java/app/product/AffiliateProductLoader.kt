/*
 * Builds the product detail info for an affiliate product from three requests. The legacy product
 * info and the affiliate tooltip are zipped together. The artist quick profile is then fetched for
 * the product's artist uuid, and all three results are packed into one ProductDetailInfo. The
 * chain runs on the io scheduler and delivers a Result to the callback on the main thread. The
 * returned Disposable lets the caller cancel the whole chain.
 */
package app.product

import api2.MiscApi as CommonApi
import app.artist.api.ArtistApi
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import legacy.LegacyApi
import app.productdetail.ProductDetailInfo
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import android.text.SpannableStringBuilder
import app.util.Result2 as Result

/**
 * Each of the three APIs serves exactly one request in loadProduct: legacy for product info,
 * common for the tooltip, repository for the artist profile.
 */
class AffiliateProductLoader(
    private val legacyApis: LegacyApi,
    private val commonApis: CommonApi,
    private val repository: ArtistApi
) {
    /**
     * Product info and tooltip are fetched in parallel; the artist profile request needs the product
     * info, so it starts only after both finish.
     */
    fun loadProduct(
        productUuid: String,
        affiliateType: AffiliateType,
        callback: (Result<ProductDetailInfo>) -> Unit
    ): Disposable =
        Single.zip(
            legacyApis.getProductInfo(productUuid),
            commonApis.fetchAffiliateTooltip(affiliateType),
            BiFunction { productInfo: LegacySingleModel<ProductInfoResponse>, tooltipResponse: ShareTooltipMessageResponse ->
                productInfo to tooltipResponse
            }
        )
            // combine both responses into the detail info before delivering it
            .flatMap { (productInfo, tooltipResponse) ->
                repository.getArtistQuickProfile(productInfo.item.artistUuid)
                    .map { artistQuickProfile ->
                        // Affiliate messages are joined with single spaces; no messages give an
                        // empty label.
                        ProductDetailInfo(
                            productInfoResponse = productInfo.item,
                            tooltipMessage = SpannableStringBuilder(
                                DecoratedStringUtil.join(" ", tooltipResponse.item?.message?.filterNotNull())
                            ),
                            artistQuickProfile = artistQuickProfile
                        )
                    }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A failure of any of the three requests, or of building the detail info, reaches
                // the callback here as a Failure.
                callback.invoke(Result.Failure<ProductDetailInfo>(it))
            }
            .subscribe {
                // Runs once with the combined info, and only after all three requests have
                // succeeded.
                callback.invoke(Result.Success<ProductDetailInfo>(it))
            }
}
