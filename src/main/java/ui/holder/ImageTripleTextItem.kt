package ui.holder

import androidx.databinding.ObservableBoolean
import app.event3.BaseEventViewModel

/**
 * One product of the gift card favourite list (BindableHolder, ImageTripleTextBinding / ProductCardBinding12): its
 * place in the list ([index]), uuid and log detail, image, name, sale price and delivery percent, whether it is
 * chosen ([isSelected], observed by the card), and the view model a tap on the card is posted to.
 */
class ImageTripleTextItem(
    @JvmField val index: Int,
    @JvmField val productUuid: String,
    @JvmField val productLogDetail: String?,
    @JvmField val imageUrl: String?,
    @JvmField val name: String?,
    @JvmField val salesPrice: Float,
    @JvmField val deliveryPercent: Int,
    @JvmField val isDeliveryPercentVisible: Boolean,
    selected: Boolean,
    @JvmField val eventNotifier: BaseEventViewModel
) {
    @JvmField
    val isSelected = ObservableBoolean(selected)
}
