/*
 * Holds data-binding observables for two coupon screens, each flag starting false.
 * CouponObservables adds a status field that starts at LOADING, and CouponListObservables adds a
 * text field that starts empty.
 */
package coupon

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class CouponObservables {
    val status = ObservableField<Any>(NetworkStatus.LOADING)

    val emptyVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val loadingVisible = ObservableBoolean(false)
}

class CouponListObservables {
    val emptyVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val loadingVisible = ObservableBoolean(false)

    val text = ObservableField<String>("")
}
