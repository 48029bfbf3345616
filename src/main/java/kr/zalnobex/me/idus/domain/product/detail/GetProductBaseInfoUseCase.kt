/*
 * Assembles a ProductDetailInfo from three requests and reports it to a Resource callback. Product
 * info and the affiliate share tooltip are combined with zip, then the artist quick profile is
 * fetched using the product's artist UUID. Work runs on the io scheduler and the callback fires on
 * the main thread with Success or Error.
 */
package kr.zalnobex.me.idus.domain.product.detail

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import android.text.SpannableStringBuilder
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import legacy.LegacyApi
import resource.Resource
import app.productdetail.ProductDetailInfo
import api2.MiscApi
import app.artist.api.ArtistApi

class GetProductBaseInfoUseCase(
    private val legacyApis: LegacyApi,
    private val commonApis: MiscApi,
    private val repository: ArtistApi
) {
    fun execute(
        productUuid: String,
        affiliateType: AffiliateType,
        callback: (Resource<ProductDetailInfo>) -> Unit
    ): Disposable {
        return Single.zip(
            legacyApis.getProductInfo(productUuid),
            commonApis.fetchAffiliateTooltip(affiliateType),
            BiFunction { product: LegacySingleModel<ProductInfoResponse>,
                         shareTooltip: ShareTooltipMessageResponse ->
                product to shareTooltip
            }
        ).flatMap { pair ->
            val (product, response) = pair
            // A missing product item or artist UUID yields an empty string, so the profile request
            // is still made rather than failing here.
            val uuid = product.item?.artistUuid.orEmpty()
            repository.getArtistQuickProfile(uuid)
                .map {
                    // The tooltip's non-null message parts are joined with a space by
                    // DecoratedStringUtil and wrapped in a SpannableStringBuilder.
                    ProductDetailInfo(
                        product.item,
                        SpannableStringBuilder(DecoratedStringUtil.join(" ", response.item?.message?.filterNotNull())),
                        it
                    )
                }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                callback(Resource.Error(it))
            }
            .subscribe {
                callback(Resource.Success(it))
            }
    }
}
