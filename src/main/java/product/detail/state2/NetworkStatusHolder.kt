package product.detail.state2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableDouble
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.api.model.product.OptionHandlerDisplayType
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class NetworkStatusHolder {

    val flagA = ObservableBoolean(false)
    val flagB = ObservableBoolean(false)
    /**
     * Starts null, not empty, as does extraText.
     */
    val priceText = ObservableField<CharSequence>()
    val priceValue = ObservableDouble(0.0)
    /**
     * Starts at LOADING, so bound views show the loading state until a result is set.
     */
    val networkStatus = ObservableField(NetworkStatus.LOADING)
    val enabled = ObservableBoolean(true)
    val flagG = ObservableBoolean(false)
    val labelText = ObservableField("")
    val flagI = ObservableBoolean(false)
    val displayType = ObservableField(OptionHandlerDisplayType.ORIGINAL_PRICE)
    val extraText = ObservableField<CharSequence>()

    // The purchase option sheet's own state: sold-out notice, whether the product has option
    // groups, a refresh of the chosen options, whether any option card is chosen and can be bought,
    // and the largest discount the chosen options get.
    val soldOutShown = ObservableBoolean(false)
    val hasOptions = ObservableBoolean(false)
    val refreshed = ObservableBoolean(false)
    val hasItems = ObservableBoolean(false)
    val canPurchase = ObservableBoolean(false)
    val maximumDiscountPrice = ObservableDouble(0.0)
}
