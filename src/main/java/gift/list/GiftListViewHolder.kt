/*
 * Binds a gift list section to a header layout whose inner RecyclerView shows the section's
 * products. The inner list is rebuilt only when the bound summary changes.
 */
package gift.list

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.binding2.ListHeaderBinding2
import app.viewholder.factory.ViewHolderFactory
import app.ui.list2.BindingViewHolder

class GiftListViewHolder internal constructor(view: View) : BindingViewHolder<GiftListModel, ListHeaderBinding2?>(view) {
    /**
     * One adapter per holder, reused across binds and attached on the first bind that changes the
     * summary.
     */
    private val adapter = ViewHolderFactory(2)

    override fun bind(position: Int, item: GiftListModel) {
        val model: GiftListModel? = item as GiftListModel?
        val binding: ListHeaderBinding2? = this.binding
        if (binding != null) {
            val recyclerView: RecyclerView = binding.listView
            // GiftListModel is not a data class, so this compares references and only the same
            // instance skips the rebuild.
            if ((binding.summary != model)) {
                binding.setSummary(model)
                if ((recyclerView.getAdapter() == null)) {
                    recyclerView.setAdapter(adapter)
                }
                val adapter: ViewHolderFactory = this.adapter
                // Clearing first keeps a recycled holder from showing the previous section's
                // products.
                adapter.clearItems()
                adapter.addItems(model!!.products)
            }
            binding.executePendingBindings()
        }
    }
}
