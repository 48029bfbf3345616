/*
 * Bundles several unrelated zero-argument actions behind one Function0, where kind decides how
 * first and second are cast and what runs. Depending on kind, it hands a coupon use case to a
 * callback, builds a lifecycle-bound impression logger, logs a click and opens a deep link, stores
 * a phone number, or deletes a shipping address in the background. Any other kind does nothing.
 */
package app.payment.ui

import analytics.KinesisEvent
import analytics.logEvent
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.KinesisEventFactory
import app.address3.AddressData
import app.dispatch6.ArtistApiHolderB
import app.feed.tracking.ArtistFeedTracker
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import productlist.analytics.ProductListTracker
import app.result5.BaseState
import app.sheet.model.SheetState
import app.util3.setTrue
import callback.Callback
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.info.UserInfo
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import rxcallbacks.IndexedAction
import rxcallbacks.IndexedCallback
import rxcallbacks.IndexedConsumer
import rxcallbacks.IndexedFunction

/**
 * Runs one of several bound actions on [first] and [second], selected by [kind].
 */
class ActionInvoker(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) : Function0<Any?> {

    /**
     * Each kind casts first and second to fixed types. A pair that doesn't match its kind throws
     * ClassCastException. Kinds 0, 2, 3 and 6 return Unit, and kind 1 returns the object
     * it builds.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (first as Callback<RegisterCouponUseCase, Unit>).invoke(second as RegisterCouponUseCase)
                return Unit
            }

            // The returned logger is tied to the owner's lifecycle and to an impression event that
            // carries the tracker's page name.
            1 -> {
                val owner = first as LifecycleOwner
                val tracker = second as ArtistFeedTracker
                val lifecycle: Lifecycle = owner.lifecycle
                val builder = KinesisEvent.Builder()
                builder.setPageName(tracker.pageName)
                val event = KinesisEventFactory.create(builder, EventName.IMPRESSION, builder)
                return RecyclerImpressionTracker(lifecycle, event)
            }

            2 -> {
                val activity = first as CategoryProductListActivity
                val state = second as BaseState
                // The category id in the click log comes from the activity's list view model,
                // which must be a ProductListTracker. Reading the lazy value creates the view
                // model if it does not exist yet.
                val tracker = activity.listViewModelLazy.value as ProductListTracker
                logEvent(
                    null, PageName.product_list, Section.floating, null, EventName.CLICK, "gift_chatbot", null, null,
                    mapOf(PropertyKey.display_category_id to tracker.categoryId),
                    null, null, null, 16073
                )
                // The click is logged before navigating. The state must be a TextState whose text
                // is the URI to open, so any other BaseState throws here after the event has
                // already been sent.
                DeepLinkHandler.openUri(activity, (state as SheetState.TextState).text)
                return Unit
            }

            // A null string is stored as is and clears the number.
            3 -> {
                (first as UserInfo).phoneNumByClient = second as String?
                return Unit
            }

            // Kinds 4 (LazyGridState position snapshot) and 5 (text context menu data builder): not handled (Compose
            // foundation's own lambdas, merged in by R8).

            6 -> {
                // Turns progress on first, then deletes the address on the io scheduler and
                // handles the outcome on the main thread. Both the completion action and the error
                // path receive the view model and the address through one IndexedCallback.
                val activity = first as ShippingAddressListActivity
                val addressData = second as AddressData
                val viewModel = activity.viewModel
                (viewModel.progress.value as ObservableBoolean).setTrue()
                val useCase = viewModel.uiState.value as ArtistApiHolderB
                val addressId = addressData.addressId
                val callback = IndexedCallback(viewModel, 1, addressData)
                val subscribed = useCase.api.deleteAddress(addressId).subscribeOn(Schedulers.io())
                val completable: Completable = CompletableObserveOn(subscribed, AndroidSchedulers.mainThread())
                val errorFunction = IndexedFunction(24, callback)
                completable.doOnError(IndexedConsumer(22, errorFunction)).subscribe(IndexedAction(23, callback))
                return Unit
            }

            // Else kind (the sent gift detail's shown-items log): handled by lanretor.PrilaRenViewModel.logShownGifts.
            else -> return Unit
        }
    }
}
