/*
 * Adapter for the anniversary list that keeps its rows in the base class's items list and fills it
 * through an asynchronous differ. submitList passes new rows to the differ, which compares them
 * with AnniversaryDiffCallback and reports inserts, moves and changes to this adapter through
 * AdapterUpdateCallback. Only after the diff is applied is items swapped for the submitted rows.
 * Each view type is turned into an anniversary row holder.
 */
package app.anniversary6

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.list2.AdapterUpdateCallback
import app.anniversary5.AnniversaryItem2
import app.recommend4.RecommendViewHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryViewType

class AnniversaryViewHolderFactory : SortedListAdapter<AnniversaryViewType, AnniversaryItem2>() {
    /**
     * Created on first access, since it needs this adapter as the target of its update callbacks.
     */
    private val differ by lazy {
        AsyncListDiffer(AdapterUpdateCallback(this), AsyncDifferConfig.Builder(AnniversaryDiffCallback()).build())
    }

    /** Diffs [list] against the shown rows (by item id); once the diff is applied the adapter's items are replaced by it. */
    fun submitList(list: List<AnniversaryItem2>?) {
        // A null list becomes empty, so submitting null diffs toward no rows and clears items.
        val rows = list.orEmpty()
        differ.submitList(rows) {
            items.clear()
            items.addAll(rows)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType must be an ordinal of AnniversaryViewType; any other value throws an index
        // error.
        return when (AnniversaryViewType.values()[viewType]) {
            AnniversaryViewType.ANNIVERSARY -> {
                RecommendViewHolder(3, parent.inflateView(R.layout.layout_anniversary_list_anniversary_item))
            }
        }
    }
}
