/*
 * Shows an ad artist group in a nested RecyclerView: each bind casts the item to
 * AdArtistGroupItemViewModel and passes it to the data binding. It then picks a linear list for
 * one entry or a two-column grid for more, and refills the holder's single adapter.
 */
package app.artist.ui

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import decoration.SpaceItemDecoration
import app.ui.spacing.HorizontalSpacingDecoration
import app.ui.search2.AdArtistAdapter
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.search.result.item.viewitem.artist.item.AdArtistViewType
import app.binding2.RecyclerItemBinding2
import app.category.shortcut.BaseViewHolder
import app.ui.magazine.DimensionUtils

class ArtistGroupViewHolder(view: View) : BaseViewHolder(view) {
    /**
     * Made once per holder and reused across binds, so each bind clears it before adding the new
     * group.
     */
    private val adapter = AdArtistAdapter()

    override fun bind(position: Int, item: Any) {
        val itemViewModel = item as AdArtistGroupItemViewModel
        val list = itemViewModel.list
        val impressionTracker = itemViewModel.impressionLogger
        // Nullable cast: with no binding of this type the whole bind is skipped.
        val itemBinding = binding as RecyclerItemBinding2?

        itemBinding?.let {
            val recyclerView = itemBinding.recyclerView
            itemBinding.setItems(itemViewModel)

            // Detached before the items change; it is attached again only once the new list is in.
            with(impressionTracker) {
                this.recyclerView = null
                detach()
            }
            // Set only once, so later binds keep the same adapter instead of swapping it.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = this@ArtistGroupViewHolder.adapter
            }
            if (list.size == 1) {
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                // Only slot 0 is checked: a holder recycled from a grid group loses its
                // SpaceItemDecoration here, so one spacing decoration stays.
                if (recyclerView.itemDecorationCount > 0 && recyclerView.getItemDecorationAt(0) !is HorizontalSpacingDecoration) {
                    recyclerView.removeItemDecorationAt(0)
                }
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        HorizontalSpacingDecoration(
                            DimensionUtils.dpToPx(
                                recyclerView.context,
                                DISTANCE
                            ),
                            0
                        )
                    )
                }
            } else {
                recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2, RecyclerView.VERTICAL, false)
                // Mirror case, e.g. a holder last bound to a one-item group drops its
                // HorizontalSpacingDecoration before grid spacing is added.
                if (recyclerView.itemDecorationCount > 0 && recyclerView.getItemDecorationAt(0) !is SpaceItemDecoration) {
                    recyclerView.removeItemDecorationAt(0)
                }
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(
                        SpaceItemDecoration(
                            DimensionUtils.dpToPx(
                                recyclerView.context,
                                DISTANCE
                            ),
                            0
                        )
                    )
                }
            }
            this@ArtistGroupViewHolder.adapter.run {
                clearItems()
                // Unchecked cast: elements are not checked here, so a wrong type fails only when
                // the adapter reads it.
                @Suppress("UNCHECKED_CAST")
                addItems(list as List<ViewTypedItem<AdArtistViewType>>)
            }
            impressionTracker.attach(recyclerView, null)

            it.executePendingBindings()
        }
    }

    companion object {
        /**
         * Spacing in dp, turned into pixels by DimensionUtils.dpToPx for both decorations.
         */
        const val DISTANCE = 8
    }
}
