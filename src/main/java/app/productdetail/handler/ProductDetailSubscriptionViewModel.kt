/*
 * A view model that subscribes to FavoriteStatusChanged events on the event bus as soon as it is
 * built, and delivers them on the Android main thread to an empty handler. release disposes that
 * subscription. observeEvents attaches the no-op logger to this instance after the base setup has
 * run.
 */
package app.productdetail.handler

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import app.event4.FavoriteStatusChanged
import app.productdetail.bundle.BundleDiscountBottomSheetItem
import app.productlog.ProductDetailNoopLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import sale.bus.EventBus

class ProductDetailSubscriptionViewModel constructor(
    val logService: ProductDetailNoopLogger
) : BaseEventViewModel() {

    val subscription = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { }

    val stateField = ObservableField<BundleDiscountBottomSheetItem>()

    override fun release() {
        subscription.dispose()
    }

    override fun observeEvents() {
        super.observeEvents()
        logService.attach(this)
    }

    interface Factory {
        fun create(logService: ProductDetailNoopLogger): ProductDetailSubscriptionViewModel
    }
}
