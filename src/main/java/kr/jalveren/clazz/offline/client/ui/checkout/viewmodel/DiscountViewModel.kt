package kr.jalveren.clazz.offline.client.ui.checkout.viewmodel

import android.content.Context
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import coupon.CouponItem
import io.reactivex.Completable

/**
 * The coupon and points part of the offline class checkout. CheckoutViewModel builds it once from the
 * checkout response (coupons, owned points) and reads the chosen coupon and the points in use for the
 * payment; CouponDropDownListener (the coupon dialog's pick) and PointsChangedHandler (a failed price
 * update) change the choice.
 */
class DiscountViewModel {

    /** The checkout screen's fragment manager, for the coupon dialog. */
    var fragmentManager: FragmentManager? = null

    /** The coupon dialog while it is shown. */
    var couponDialog: DialogFragment? = null

    /** Recomputes the price on the server (CheckoutViewModel.postPriceOption); cold until subscribed. */
    var completable: Completable? = null

    /** The coupons to choose from; the "no coupon" entry (id -1) first. */
    val couponItems = ArrayList<CouponItem>()

    val selectedCoupon = ObservableField<CouponItem>()
    val availablePoints = ObservableInt()

    val ownedPoints = ObservableInt()

    /** The points applied to this payment. */
    val pointsValue = ObservableInt()

    val isCouponApplied = ObservableBoolean(false)
    val isPointsApplied = ObservableBoolean(false)

    companion object {
        /** A short toast; nothing when the dialog's context is already gone. */
        fun showToast(context: Context?, message: String) {
            context ?: return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
