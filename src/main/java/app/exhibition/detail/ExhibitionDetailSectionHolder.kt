/*
 * Binds an exhibition-detail filter item into a data-bound layout. It attaches one
 * QuickFilterListAdapter to the header's RecyclerView and submits the item's list to it. It skips
 * all work when the same model is already bound.
 */
package app.exhibition.detail

import pritanix.BaseViewHolder
import android.view.View
import app.binding2.LinearHostBinding
import app.ui.filter.QuickFilterListAdapter

/**
 * 전시회 상세 - filter 영역 viewholding
 */
class ExhibitionDetailSectionHolder(
    parent: View
) : BaseViewHolder(parent) {
    /**
     * Created once per holder and reused on every bind.
     */
    val filterAdapter: QuickFilterListAdapter = QuickFilterListAdapter()

    override fun bind(position: Int, item: Any) {
        val dataItem = (item as ExhibitionDetailItem).item
        (binding as LinearHostBinding?)?.apply {
            // Equality check against the bound model avoids resubmitting the list and rerunning
            // bindings for an unchanged item.
            if (model != dataItem) {
                setModel(dataItem)

                header.recyclerView.apply {
                    // Set only on first bind, so the RecyclerView is not handed its adapter again
                    // on each rebind.
                    if (adapter == null) {
                        adapter = filterAdapter
                    }
                }

                filterAdapter.submitList(dataItem.list)
                // Applies the model change immediately rather than on the next frame.
                executePendingBindings()
            }
        }
    }
}
