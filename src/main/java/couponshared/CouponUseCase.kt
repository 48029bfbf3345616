package couponshared

import api2.CouponApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.domain.coupon.RegisterCouponUseCaseExecute1
import result.ApiResult
import user.session.UserSession

/** Requests of the coupon screen. */
class CouponUseCase @Inject constructor(private val api: CouponApi) {

    /**
     * Registers the idus coupon [couponCode] for the signed-in user. Runs on the I/O scheduler and
     * calls back on the main thread; the request is added to [disposables].
     */
    fun registerCoupon(
        couponCode: String,
        disposables: CompositeDisposable,
        callback: (ApiResult<Unit>) -> Unit
    ) {
        val uuid = UserSession.getInstance().getUserInfo()?.uuid.orEmpty()
        disposables.add(
            api.issueIdusCoupon(uuid, couponCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(ApiResult.Success(Unit)) }, RegisterCouponUseCaseExecute1(callback)::invoke)
        )
    }
}
