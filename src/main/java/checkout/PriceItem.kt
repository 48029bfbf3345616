package checkout

import androidx.lifecycle.MutableLiveData

/**
 * One row of the online class checkout's price list: a label and its amount.
 */
class PriceItem {
    val label = MutableLiveData<String>()
    val amount = MutableLiveData<Double>()
}
