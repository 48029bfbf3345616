/*
 * Loads the product info and the delivery preparation data for one product and delivers them to
 * the callback as a single result. Both requests are combined with Single.zip.
 * ProductBaseInfoCombiner merges the pair. The success and error callback classes then wrap the
 * outcome in ApiResult. Work runs on the IO scheduler, and results arrive on the Android main
 * thread.
 */
package kr.zalnobex.me.idus.v2.domain.product.detail

import apiresult.ApiResult
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import productapi.ProductApi
import productapi.ProductLegacyApi
import productinfo.ProductBaseInfo

class GetProductBaseInfoUseCase(
        private val legacyApis: ProductLegacyApi,
        private val api: ProductApi
) {

    /**
     * Single.zip emits only after both requests succeed, and it fails as soon as either one fails,
     * so a partial result never reaches the callback. The returned value is the Disposable from
     * subscribe, which the caller can use to cancel.
     */
    fun execute(
            productUuid: String,
            callback: (ApiResult<ProductBaseInfo>) -> Unit
    ) = Single.zip(
                    legacyApis.getProductInfo(productUuid),
                    api.getDeliveryPrepare(productUuid),
                    ProductBaseInfoCombiner
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(ProductBaseInfoErrorCallback(callback))
            .subscribe(ProductBaseInfoSuccessCallback(callback))
}
