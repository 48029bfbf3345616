/*
 * Runs one of two cart actions, chosen by the integer given at construction. Action 0 takes a list
 * of product uuids. Any other value takes a shipping date confirmation, which is first logged
 * through the view model's log service. Then, depending on useArtistShippingDate, it either sends
 * one artist-level update request off the main thread or updates a single product's date through
 * the view model.
 */
package app.cart.usecase

import app.api.holders.UpdateShippingDepartureDateUseCase
import app.callbacks2.ResultMapper
import app.event4.UpdateShippingDepartureDateItem
import app.shipping.date2.ShippingDateConfirmResult
import app.util.Result2
import callback.Callback
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.completable.CompletableObserveOn
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.text.SimpleDateFormat
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.api.model.cart.shipping.UpdateShippingDepartureDateRequest
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import sale.bus.EventBus

class CartActionHandler(val viewModel: CartViewModel, val actionType: Int) : Callback<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (actionType) {
        0 -> {
            val productUuids = arg as List<String>
            // The callback is TaggedAction kind 3's body, moved here (its only builder).
            viewModel.handleProducts(productUuids, null) { viewModel.refreshCart() }
            Unit
        }
        else -> {
            // A null arg is allowed: the uuids then become empty strings, the selected date
            // becomes empty and the default date stays null.
            val it = arg as ShippingDateConfirmResult?
            with(viewModel) {
                val isNewFlow = useArtistShippingDate
                val artistUuid = it?.artistUuid ?: ""
                // Dates are written as yyyy-MM-dd. A formatting exception turns into null, which
                // becomes an empty string for the selected date but stays null for the default
                // date. The product uuid is logged only in the per-product flow.
                logService.logShippingDate(
                    artistUuid,
                    it?.selectedDate?.let { try { SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(it) } catch (e: Exception) { null } } ?: "",
                    it?.defaultDate?.let { try { SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(it) } catch (e: Exception) { null } },
                    if (isNewFlow) null else (it?.productUuid ?: "")
                )
                if (isNewFlow) {
                    // This cast throws if the holder's field holds something else, such as the set
                    // put there by the no-argument CartUseCases constructor.
                    val useCase = useCases.updateShippingDepartureDate as UpdateShippingDepartureDateUseCase
                    val selectedDate = it?.selectedDate?.let { try { SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(it) } catch (e: Exception) { null } } ?: ""
                    // The request names the artist, not a product. The handler below posts
                    // UpdateShippingDepartureDateItem on success, does nothing extra on empty and
                    // reports failures through postError; after any of the three it reloads the
                    // cart.
                    val request = UpdateShippingDepartureDateRequest(artistUuid, selectedDate)
                    // The result handler is LambdaDispatcher kind 2's body, moved here (its only builder).
                    val resultCallback: (Any?) -> Any? = { value ->
                        when (val result = value as Result2<*>) {
                            is Result2.Success -> EventBus.post(UpdateShippingDepartureDateItem(artistUuid))
                            is Result2.Empty -> Unit
                            is Result2.Failure -> postError(result.error, false)
                        }
                        loadCart()
                        kotlin.Unit
                    }
                    // The request runs on the io scheduler and its outcome is observed on the main
                    // thread, so the handler's calls happen on the main thread.
                    val subscribeOn = useCase.repository.updateDesiredShipDate(request).subscribeOn(Schedulers.io())
                    val completable: Completable = CompletableObserveOn(subscribeOn, AndroidSchedulers.mainThread())
                    // A failure reaches the handler as Result2.Failure (as app.compose2.CallbackDispatcher kind 5 wraps it).
                    completable.doOnError { resultCallback(Result2.Failure<Any>(it)) }
                        .subscribe(ResultMapper(7, resultCallback))
                } else {
                    // The per-product flow sends a one-element list pairing the product uuid with
                    // the formatted date.
                    val productUuid = it?.productUuid ?: ""
                    val selectedDate = it?.selectedDate?.let { try { SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(it) } catch (e: Exception) { null } } ?: ""
                    updateProductShippingDepartureDates(listOf(ProductShippingDepartureDate(productUuid, selectedDate)))
                }
            }
            Unit
        }
    }
}
