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
}
