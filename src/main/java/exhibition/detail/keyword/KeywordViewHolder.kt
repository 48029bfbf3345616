package exhibition.detail.keyword

import android.view.View
import app.binding2.ListFooterBinding2
import app.home.realtime.BaseViewHolder

/**
 * The keyword chip row of the exhibition detail (EXHIBITION_DETAIL_KEYWORD).
 */
class KeywordViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any) {
        // The cast fails unless the adapter hands this holder the keyword row's model.
        val keywordItem = item as KeywordItemViewModel
        (binding as ListFooterBinding2?)?.run {
            // The model is set again only when it changes, so an expanded row keeps its state.
            if (this.item != keywordItem) {
                setItem(keywordItem)
            }
            executePendingBindings()
        }
    }
}
