package app.product

import api2.ProductApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.product.ProductOfferBannerResponse

/**
 * Holds the product API; loads the offer banner of a product.
 */
class ProductApis(
    private val productApis: ProductApi
) {

    /**
     * Loads the offer banners of [productUuid] and reports the first one; no banner gives
     * Result2.Empty. The callback runs on the main thread.
     */
    fun execute(productUuid: String, callback: (Result2<ProductOfferBannerResponse>) -> Unit): Disposable =
        productApis.getProductOfferBanners(productUuid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val banner = response.items?.firstOrNull()
                callback(if (banner != null) Result2.Success(banner) else Result2.Empty())
            }, { callback(Result2.Failure(it)) })
}
