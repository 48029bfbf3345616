package cancelheader

import adapter.DividerItemModel
import android.view.View
import app.binding2.DividerLabelBinding
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem

/**
 * The order cancel result list's header rows (cancelresult.OrderCancelResultAdapter): [type] 1 is the title row (TITLE,
 * layout_order_cancel_result_title_item), 0 the status row (STATUS, layout_order_cancel_result_status_item, an
 * adapter.DividerItemModel as app.bridge.ViewMappers maps it). The status row's layout is bound by
 * app.binding2.TitleCountBinding (its description and status line); the title row's layout is plain.
 */
class CancelHeaderViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * The status row binds its DividerItemModel; the title row binds no data (the cast fails fast on a wrong item type,
     * as the list's other data-less rows do).
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            1 -> item as ViewTypedItem<*>?
            else -> (binding as? DividerLabelBinding)?.run {
                setItem(item as DividerItemModel?)
                executePendingBindings()
            }
        }
    }
}
