package app.coupon

import api2.CartApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.cart.coupon.CouponMasterResponse
import kr.zalnobex.me.idus.api.model.cart.list.CartListRequest
import kr.zalnobex.me.idus.domain.cart.GetCouponMasterUseCaseExecute1
import kr.zalnobex.me.idus.domain.cart.GetCouponMasterUseCaseExecute2
import result.UseCaseResult

/**
 * Loads the coupon master of the cart selection in [CartListRequest]. A response without coupon
 * items is reported as empty.
 */
class GetCouponMasterUseCase(private val api: CartApi) {

    /**
     * Runs on the I/O scheduler and calls back on the main thread; the subscription is added to
     * [compositeDisposable].
     */
    fun execute(
        request: CartListRequest,
        compositeDisposable: CompositeDisposable,
        callback: (UseCaseResult<CouponMasterResponse>) -> Unit
    ): Disposable =
        api.fetchCartCouponMaster(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetCouponMasterUseCaseExecute2(callback)::invoke, GetCouponMasterUseCaseExecute1(callback)::invoke)
            .also { compositeDisposable.add(it) }
}
