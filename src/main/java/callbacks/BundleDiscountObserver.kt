package callbacks

import actions.BundleNudgeAction
import androidx.lifecycle.Observer
import app.observer.BundleDiscountNudgingBottomSheet
import app.productdetail.bundle.BundleDiscountMoreItemViewModel
import app.util3.ConsumableEvent

/**
 * Observer of a screen view model's one-shot actions; [kind] picks the branch and the type [target]
 * is cast to.
 *
 * Kind 6 (BundleDiscountNudgingBottomSheet): ShowItem replaces the sheet's grid with the bundle's
 * product rows, followed by the bundle's "more" row when it has more products than the rows hold
 * (as the detail screen's bundle section does).
 */
class BundleDiscountObserver(private val kind: Int, private val target: Any) : Observer<ConsumableEvent<Any>> {

    override fun onChanged(value: ConsumableEvent<Any>) {
        when (kind) {
            6 -> {
                val sheet = target as BundleDiscountNudgingBottomSheet
                when (val action = value.getContentIfNotHandled()) {
                    is BundleNudgeAction.ShowItem -> {
                        val item = action.itemViewModel
                        sheet.adapter.clearItems()
                        sheet.adapter.addItems(item.bundleDiscountItemViewModels)
                        if (item.hasMore) {
                            sheet.adapter.addItem(BundleDiscountMoreItemViewModel(item.bundleDiscountId, item.eventNotifier))
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
