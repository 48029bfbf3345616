/*
 * Sorted list adapter for search autocomplete results. It creates a word holder or a contents
 * holder, each with its own layout, depending on the item's AutoCompleteType.
 */
package app.search

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchContentsHolder
import app.search.ui.SearchWordHolder
import app.ui.list2.SortedListAdapter
import app.util3.inflateView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.search.main.view.AutoCompleteType

class AutoCompleteAdapter : SortedListAdapter<AutoCompleteType, ViewTypedItem<AutoCompleteType>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType is read as an AutoCompleteType ordinal, so a value outside the enum throws
        // ArrayIndexOutOfBoundsException. The when covers every constant.
        return when (AutoCompleteType.values()[viewType]) {
            AutoCompleteType.AUTO_COMPLETE_WORD -> SearchWordHolder(parent.inflateView(R.layout.layout_auto_completation_result_word))
            AutoCompleteType.AUTO_COMPLETE_CONTENTS -> SearchContentsHolder(parent.inflateView(R.layout.layout_auto_completation_result_contents))
        }
    }
}
