/*
 * Binds a RealTimeItem into a ButtonGroupBinding as its view model and reports that item's count
 * as its visible position.
 */
package discovery.realtime

import android.view.View
import app.category.shortcut.BaseViewHolder
import app.binding2.ButtonGroupBinding
import app.impression.ImpressionIndexFinder
import org.json.JSONObject
import java.util.ArrayList

class RealTimeItemHolder(
    view: View
) : BaseViewHolder(view), ImpressionIndexFinder {

    override fun bind(position: Int, item: Any?) {
        item as RealTimeItem
        val binding = binding as ButtonGroupBinding?
        binding?.let {
            it.setViewModel(item)
            it.executePendingBindings()
        }
    }

    /**
     * The passed list is ignored. The method returns the bound item's count, or 0 when there is no
     * binding or view model.
     */
    override fun findVisiblePosition(objets: ArrayList<JSONObject>): Int {
        val binding = binding as ButtonGroupBinding?
        return binding?.viewModel?.count ?: 0
    }
}
