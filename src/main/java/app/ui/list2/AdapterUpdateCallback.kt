/*
 * Relays each list change reported through ListUpdateCallback, such as from DiffUtil or a sorted
 * list, to the wrapped adapter's matching notify call, passing positions, counts and the payload
 * through unchanged.
 */
package app.ui.list2

import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class AdapterUpdateCallback(
    val adapter: RecyclerView.Adapter<*>
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        adapter.notifyItemRangeInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count, payload)
    }
}
