package cancelheader

import adapter.DividerItemModel
import android.view.View
import app.home.realtime.BaseViewHolder
import app.ui.list2.ViewTypedItem

/**
 * The order cancel result list's header rows (cancelresult.OrderCancelResultAdapter): [type] 1 is the title row (TITLE,
 * layout_order_cancel_result_title_item), 0 the status row (STATUS, layout_order_cancel_result_status_item, an
 * adapter.DividerItemModel as app.bridge.ViewMappers maps it). Both layouts are plain (no binding class maps them), so
 * the rows show their layouts as inflated.
 */
class CancelHeaderViewHolder(val type: Int, view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do (no mapping names
     * the title row's class, so it is checked as a row of the list).
     */
    override fun bind(position: Int, item: Any?) {
        when (type) {
            1 -> item as ViewTypedItem<*>?
            else -> item as DividerItemModel?
        }
    }
}
