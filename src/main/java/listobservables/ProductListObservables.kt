package listobservables

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The observable state of a product list screen (the new products list of the discovery tab):
 * whether the loading indicator shows, the network status of the last load and whether the
 * scroll-to-top button shows. [kind] tells the holders apart (the new products list uses 6).
 */
class ProductListObservables(val kind: Int) {

    val loadingVisible = ObservableBoolean(false)

    val status = ObservableField<NetworkStatus>()

    val scrollToTopVisible = ObservableBoolean(false)
}
