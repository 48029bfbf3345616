/*
 * Binds a SectionItem's payment method list into a nested RecyclerView, reusing one adapter per
 * holder across binds.
 */
package app.ui.list3

import android.view.View
import app.binding2.RecyclerBinding4
import app.home.realtime.BaseViewHolder
import product.detail.adapter.MiscLayoutItem

class ItemViewHolder(
    view: View,
) : BaseViewHolder(view) {
    /**
     * Created once per holder, so rebinding to a new position refills this same adapter rather
     * than building another.
     */
    val adapter = MiscLayoutItem(1)

    override fun bind(position: Int, item: Any?) {
        val item = item as SectionItem

        // If the binding is not a RecyclerBinding4, the bind ends here without touching the
        // adapter.
        val binding = this.binding as? RecyclerBinding4 ?: return
        with(binding.recyclerView) {
            // The adapter is attached only on the first bind; later binds find it already set.
            if (adapter == null) {
                this.adapter = this@ItemViewHolder.adapter
            }
        }
        // Clearing before adding replaces the previous section's items instead of appending to
        // them.
        adapter.clearItems()
        adapter.addItems(item.items)
        // Applies pending data-binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
