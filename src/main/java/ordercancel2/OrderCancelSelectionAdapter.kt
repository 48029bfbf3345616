/*
 * RecyclerView adapter for three row kinds on the order-cancel selection screen. Its
 * AsyncListDiffer compares incoming lists off the main thread and reports row changes to this
 * adapter. onItemsCommitted then copies the committed list into items.
 */
package ordercancel2

import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.artist.bundle.BundleCheckViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import artist.check.ArtistCheckItemViewHolder as ArtistCheckViewHolder
import cancelguide.GuideViewHolder
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.selection.item.OrderCancelSelectionViewType
import order.cancel.selection.OrderCancelSelectionItem

class OrderCancelSelectionAdapter : SortedListAdapter<OrderCancelSelectionViewType, OrderCancelSelectionItem>() {

  /**
   * AdapterListUpdateCallback turns the differ's results into this adapter's notify calls; items
   * changes only through onItemsCommitted.
   */
  val differ: AsyncListDiffer<OrderCancelSelectionItem> by
    lazy {
      AsyncListDiffer(AdapterListUpdateCallback(this@OrderCancelSelectionAdapter),
        AsyncDifferConfig.Builder(OrderCancelSelectionDiffCallback()).build())
    }

  /**
   * Runs once the differ has committed [committed]: the rows this adapter binds by position become
   * that list (what ShowTabRunnable kind 12 does with this adapter's items).
   */
  fun onItemsCommitted(committed: List<OrderCancelSelectionItem>) {
    // Clearing before adding replaces the rows instead of appending to them, so an empty committed
    // list leaves no rows.
    items.clear()
    items.addAll(committed)
  }

  override fun onCreateViewHolder(parent: ViewGroup,
    viewType: Int): RecyclerView.ViewHolder {
    // viewType is read as an ordinal of OrderCancelSelectionViewType, so it must match the ordinal
    // each item reports; a value outside the enum's range throws.
    return when (OrderCancelSelectionViewType.values()[viewType]) {
      OrderCancelSelectionViewType.GUIDE -> {
        GuideViewHolder(parent.inflateView(R.layout.item_order_cancel_selection_guide))
      }
      OrderCancelSelectionViewType.ARTIST_CHECK -> {
        ArtistCheckViewHolder(parent.inflateView(R.layout.item_order_cancel_selection_artist))
      }
      OrderCancelSelectionViewType.BUNDLE_CHECK -> BundleCheckViewHolder(
        parent.inflateView(R.layout.layout_order_cancel_selection_bundle))
    }
  }

  class OrderCancelSelectionDiffCallback : DiffUtil.ItemCallback<OrderCancelSelectionItem>() {
    /**
     * Two rows with the same id count as the same row, so a changed row with a kept id is
     * dispatched as a change rather than as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: OrderCancelSelectionItem,
      newItem: OrderCancelSelectionItem): Boolean = oldItem.id == newItem.id

    /**
     * Whether a kept row needs rebinding is decided by the item's own equals.
     */
    override fun areContentsTheSame(oldItem: OrderCancelSelectionItem,
      newItem: OrderCancelSelectionItem): Boolean {
      return oldItem == newItem
    }
  }
}
