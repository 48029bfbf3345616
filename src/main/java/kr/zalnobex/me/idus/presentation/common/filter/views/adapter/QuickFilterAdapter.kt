/*
 * Shows filter items in a list, with each row inflated from the filter layout and bound by
 * FilterViewHolder. List updates go through an AsyncListDiffer that is created on first use,
 * compares items with ItemDiffCallback and passes the changes to this adapter through
 * AdapterUpdateCallback.
 */
package kr.zalnobex.me.idus.presentation.common.filter.views.adapter

import android.view.View
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import app.ui.list2.AdapterUpdateCallback
import baseadapter.ItemAdapter
import callbacks.IndexedRunnable
import kr.zalnobex.me.idus.R
import quickfilter.FilterItem
import quickfilter.FilterViewHolder

class QuickFilterAdapter : ItemAdapter<FilterItem>(R.layout.item_common_filter) {

    override fun createViewHolder(view: View) = FilterViewHolder(view)

    /**
     * Built only when submitList first reads differ.value, so the adapter exists before it is
     * passed to the update callback.
     */
    val differ = lazy {
        AsyncListDiffer(
            AdapterUpdateCallback(this),
            AsyncDifferConfig.Builder(ItemDiffCallback()).build()
        )
    }

    fun submitList(list: List<FilterItem>) {
        // An empty list is submitted as null so the differ clears its contents
        val newList = if (list.isNotEmpty()) list else null
        // The runnable gets the original list, even when it was empty, and runs once the diff is
        // committed.
        differ.value.submitList(newList, IndexedRunnable(this, 7, list))
    }
}
