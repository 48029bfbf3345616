package kr.zalnobex.me.idus.v2.domain.product.detail

import apiresult.ApiResult
import couponapi.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponRequestBody

/**
 * **상품 쿠폰 다운로드 UseCase**
 * @property api CouponApi
 */
class DownloadCouponUseCase(private val api: CouponApi) {

    /**
     * **쿠폰 다운로드 요청**
     * Single Request 에 대해서 Thread 는 비동기로, Dispatcher는 Main 으로 선언하였다.
     *
     * @param body 쿠폰 다운로드 요청 body
     */
    fun execute(
            body: CouponRequestBody,
            callback: (ApiResult<CouponDownloadResponse>) -> Unit
    ) = api.downloadCoupon(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(DownloadCouponErrorCallback(callback))
            .subscribe(DownloadCouponSuccessCallback(callback))
}
