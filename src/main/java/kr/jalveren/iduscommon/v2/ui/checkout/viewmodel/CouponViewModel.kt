package kr.jalveren.iduscommon.v2.ui.checkout.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import coupon.CouponItem
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator

/**
 * The coupon and point section of a class checkout: the coupons the checkout answer offers (the "no coupon" entry,
 * id -1, first), the user's points and the points usable on this order, and the selection: the chosen coupon with
 * the system coupon id ([couponSelection]; the checkout recomputes its prices on each change and puts back
 * [lastCouponSelection], the last one the server confirmed, when a recomputation fails).
 */
class CouponViewModel : ViewModel() {
    lateinit var navigator: Navigator

    val coupons = MutableLiveData<List<CouponItem>>(emptyList())
    val havePoint = MutableLiveData<Int>()
    val availablePoint = MutableLiveData<Int>()

    val couponSelection = MutableLiveData<Pair<CouponItem?, Int?>>()
    var lastCouponSelection: Pair<CouponItem?, Int?>? = null
        private set

    /** Chooses [coupon] (null: none) with the system coupon [systemCouponId]. */
    fun select(coupon: CouponItem?, systemCouponId: Int?) {
        couponSelection.value = Pair(coupon?.takeIf { it.id != -1 }, systemCouponId)
    }

    /**
     * Sets the offered coupons and the points on the main thread; the selection the answer was computed for becomes
     * the confirmed one. The returned source completes once they are set.
     */
    fun setData(coupons: List<CouponItem>?, havePoint: Int?, availablePoint: Int?): Completable =
        Single.just(Triple(coupons.orEmpty(), havePoint ?: 0, availablePoint ?: 0))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { (list, have, available) ->
                this.coupons.value = list
                this.havePoint.value = have
                this.availablePoint.value = available
                lastCouponSelection = couponSelection.value
            }
            .ignoreElement()
}
