package kr.jalveren.clazz.online.client.ui.checkout.viewmodel

import android.content.res.Resources
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.jalveren.clazz.online.client.api.model.checkout.OrderInformation
import salesdetail.SalesDetailItem

/**
 * The ordered items section of the checkout: a title summing up the items, the button title, and
 * one sales detail row per item.
 */
class OrderInformationViewModel(val resources: Resources) : ViewModel() {
    val title = MutableLiveData<String>()
    val buttonTitle = MutableLiveData<String>()
    val salesDetails = ObservableArrayList<SalesDetailItem>()

    /** What [OrderInformationMapper] makes of the ordered items. */
    class Content(
        val title: String,
        val buttonTitle: String,
        val salesDetail: MutableList<SalesDetailItem>
    )

    /**
     * Maps [products] to rows and sets them on the main thread; the returned source completes
     * once they are set. [products] must not be empty.
     */
    fun setData(buttonTitle: String?, products: List<OrderInformation>): Completable {
        return Single.just(products)
            .map(OrderInformationMapper(this, buttonTitle))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess(OrderInformationUpdater(this))
            .ignoreElement()
    }
}
