/*
 * Holds the bundle discount container shown in a nudging bottom sheet and keeps each row's
 * favorite flag in step with favorite changes posted on the event bus. The bus subscription starts
 * when the view model is constructed and is disposed in onClear.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel

import base.BaseViewModel
import sale.bus.EventBus
import busevent.FavoriteChangedEvent
import logging.LogService
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel as BundleItemViewModel

import androidx.databinding.ObservableField

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class BundleDiscountNudgingBottomSheetViewModel(
    private val logService: LogService
) : BaseViewModel() {
    // Mirrors favorite changes of a product into the matching bundle item.
    private val disposable: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            val productUuid = event.productUuid
            // Matches rows by product uuid and updates only the first match. Events are dropped
            // while bundleState is unset or no row has that uuid.
            val bundleItem = bundleState.get()?.nudgingBundleDiscountItemViewModels?.firstOrNull { it.source.data.uuid == productUuid }
            if (bundleItem != null) {
                // The row's favorite flag is its product state's isSelectedObservable (seeded from the product's isFavorite).
                bundleItem.source.isSelectedObservable.set(event.isFavorite)
            }
        }

    /**
     * Set from outside the class. The bus subscriber reads it on the main thread at each event, so
     * it always sees the latest container.
     */
    val bundleState = ObservableField<BundleItemViewModel>()

    override fun onClear() {
        disposable.dispose()
    }

    override fun initialize() {
        super.initialize()
        // Registers this view model with the log service once base initialization has run.
        logService.attach(this)
    }
}
