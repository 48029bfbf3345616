package couponmodel

import androidx.databinding.BaseObservable

/**
 * The coupon download sheet's state: [isDismissible] is true while the sheet stays open for the user; it turns false
 * when the sheet's work is done, and the sheet (which listens for changes) closes itself.
 */
class DownloadableCouponState : BaseObservable() {
    var isDismissible: Boolean = true
        set(value) {
            field = value
            notifyChange()
        }
}
