/*
 * Creates view holders for the category shortcut list. The integer view type is read back as a
 * ShortCutListViewType ordinal, and CATEGORY rows and the SEE_MORE row each get their own holder
 * over their own inflated layout.
 */
package app.category.shortcut

import app.ui.list2.ViewTypedItem
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.category.shop.item.shortcut.item.ShortCutListViewType
import app.ui.list2.SortedListAdapter
import app.util3.inflateView

class ShortCutAdapter : SortedListAdapter<ShortCutListViewType, ViewTypedItem<ShortCutListViewType>>() {
    /**
     * The items report these same ordinals as viewType, so the enum order must stay in step with
     * them; an out-of-range int throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder = when (ShortCutListViewType.values()[type]) {
        ShortCutListViewType.CATEGORY -> ShortCutCategoryViewHolder(parent.inflateView(R.layout.layout_category_shop_shortcut_item))
        ShortCutListViewType.SEE_MORE -> ShortCutSeeMoreViewHolder(parent.inflateView(R.layout.layout_category_shop_shortcut_see_more_item))
    }
}
