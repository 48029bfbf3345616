package coupon4

import app.event3.EntityEventListener
import api2.CouponApi
import app.coupon.model.CouponItemMapper
import app.coupon.model.CouponLinkLabeler
import app.coupon8.CouponItem2
import app.util.Result2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads one page of the user's coupon box (CouponApi.fetchMyCoupons; null page, owner type or
 * sort are left out of the request) and hands it to the callback on the main thread as a
 * [CouponInfo] of coupon rows, or the error as a Failure. The subscription goes into the caller's
 * disposables. The rows' link labels come from [labeler], which the view model's factory
 * (MyCouponViewModelFactory) sets to the screen's string provider.
 */
class GetCouponListUseCase(private val couponApi: CouponApi) {

    var labeler: CouponLinkLabeler? = null

    /** Takes the rows' events (a card's send button); the coupon box's view model sets itself. */
    var listener: EntityEventListener? = null

    operator fun invoke(
        page: Int?,
        ownerType: String?,
        sort: String?,
        disposables: CompositeDisposable,
        callback: (Result2<CouponInfo>) -> Unit
    ) {
        disposables.add(
            couponApi.fetchMyCoupons(page, ownerType, sort)
                .subscribeOn(Schedulers.io())
                .map { response ->
                    val pagination = response.pagination
                    val current = pagination?.page
                    val total = pagination?.totalPage
                    // The next page exists only while the current one is before the last.
                    val next = if (current != null && total != null && current < total) current + 1 else null
                    CouponInfo(
                        page = current,
                        nextCursor = next,
                        totalPage = total,
                        items = response.items?.map {
                            CouponItem2(CouponItemMapper.toCouponItem(it, labeler, listener))
                        }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { callback(Result2.Success(it)) },
                    { callback(Result2.Failure(it)) }
                )
        )
    }
}
