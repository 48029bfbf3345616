/*
 * Holds a product detail screen's order-option state as observable fields and applies two user
 * actions to it. updateDeliveryDate writes the chosen date into the order form and the
 * shipping-date item, then emits a delivery-info event. updateSectionState enables the button only
 * while the bundle-discount sheet is closed and retags the banner's section. Null fields are
 * skipped, so either method can run before the state is filled.
 */
package app.productdetail.handler

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.detail.event.DetailEvent
import app.detail.event.PurchaseEvent
import app.event3.BaseEventViewModel
import app.productdetail.BundleDiscountBannerItemViewModel
import app.productdetail.MembershipNudgingInfo
import app.shipping.date.ShippingStartDateItemViewModel
import app.shipping.date2.ShippingDateConfirmArgs
import userinfo.viewholder.DateFormatter
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ProductOrderStateViewModel : BaseEventViewModel() {

    var orderForm: ShippingDateConfirmArgs? = null
    var requestMemo: String? = null
    val buttonEnabled = ObservableBoolean(false)
    val isSelected = ObservableBoolean(false)
    val isOnSale = ObservableBoolean(false)
    val dateSelection = ObservableField<Date>()
    val sectionState = ObservableField<BundleDiscountBannerItemViewModel>()
    val deliveryInfo = ObservableField<MembershipNudgingInfo>()
    val bannerState = ObservableField<ShippingStartDateItemViewModel>()

    fun updateDeliveryDate(
        selectedDate: Date?,
        selectedArtistTimezone: String?,
        requestMemo: String?,
        productUuid: String,
        stringProvider: ProductDetailStringProvider
    ) {
        // Both the form and its date range get the same date. A null orderForm skips this step.
        orderForm?.let {
            it.selectedDate = selectedDate
            it.dateRange.selectedDate = selectedDate
        }

        bannerState.get()?.let {
            // The date is formatted as yyyy-MM-dd in the Korean locale before relative formatting.
            // A null date or a format error passes an empty string.
            val formattedDate = if (selectedDate != null) {
                try {
                    SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(selectedDate)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            it.titleObservable.set(
                DateFormatter.formatRelativeDate(
                    stringProvider,
                    formattedDate ?: "",
                    selectedArtistTimezone
                )
            )
            // Choosing a date always clears the description.
            it.descriptionObservable.set(null)
            it.selectedDateObservable.set(selectedDate)
        }
        // The event carries the requestMemo argument and also this object's stored requestMemo
        // (empty if null), which this method does not change.
        sendEvent(
            PurchaseEvent.SetDeliveryInfo(
                requestMemo,
                productUuid, this.requestMemo.orEmpty(), selectedDate
            )
        )
    }

    fun updateSectionState(isBundleDiscountBannerBottomSheetOpen: Boolean) {
        buttonEnabled.set(!isBundleDiscountBannerBottomSheetOpen)
        sendEvent(DetailEvent.ShowFlag(isBundleDiscountBannerBottomSheetOpen))
        // A null banner item leaves sectionState empty. Otherwise the item is replaced by a copy
        // rather than changed in place.
        sectionState.get()?.let {
            sectionState.set(
                it.copy(
                    section = if (isBundleDiscountBannerBottomSheetOpen) {
                        Section.cta_section
                    } else {
                        Section.option_handler
                    }
                )
            )
        }
    }
}
