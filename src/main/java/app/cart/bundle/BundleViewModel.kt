/*
 * Holds a bundle section's title, product state and event listener, plus an observable item list
 * for binding and a replaceable, nullable impression tracker.
 */
package app.cart.bundle

import androidx.databinding.ObservableArrayList
import app.event3.EntityEventListener
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import product.card.ProductItemState

class BundleViewModel(
    val title: CharSequence?,
    var bundleInfo: ProductItemState,
    val eventNotifier: EntityEventListener?
) {
    val items = ObservableArrayList<Any>()

    var selection: RecyclerImpressionTracker? = null
}
