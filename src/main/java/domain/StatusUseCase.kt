package domain

import api2.CouponApi
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.api.model.coupon.CouponShareResponse

/** The send-coupon screen's use case: [repository] loads the coupon gift to send and share. */
class StatusUseCase(val repository: Repository) {

    class Repository(private val api: CouponApi) {
        /**
         * Loads the gift share of the user's coupon [couponUserId] on io; its one result arrives on the main thread.
         * The subscription is kept in [disposables], so it ends when they are disposed.
         */
        fun getSendCoupon(
            couponUserId: Int,
            disposables: CompositeDisposable,
            callback: (Result2<CouponShareResponse>) -> Unit
        ) {
            disposables.add(
                api.fetchCouponGiftShare(couponUserId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { item -> callback(item.data?.let { Result2.Success(it) } ?: Result2.Empty()) },
                        { callback(Result2.Failure(it)) }
                    )
            )
        }
    }
}
