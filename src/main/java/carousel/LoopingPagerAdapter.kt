/*
 * Makes a carousel look endless: with two or more items the count is Int.MAX_VALUE and each
 * adapter position is folded back onto a real item by modulo.
 */
package carousel

import android.view.View
import androidx.databinding.ViewDataBinding
import app.factory.ProductDetailViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

internal class LoopingPagerAdapter(
    layoutId: Int
) : SimpleListAdapter<CarouselItem>(layoutId) {
    override fun onBindViewHolder(viewHolder: BindingViewHolder<CarouselItem, ViewDataBinding>, position: Int) {
        // With 3 items, position 7 binds item 1, and the holder receives that folded index rather
        // than the raw position.
        val loopPosition = position % items.size
        items.getOrNull(loopPosition)?.let {
            viewHolder.bind(loopPosition, it)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun createViewHolder(view: View): BindingViewHolder<CarouselItem, ViewDataBinding>
    = ProductDetailViewHolder(12, view) as BindingViewHolder<CarouselItem, ViewDataBinding>

    // 아이템이 둘 이상이면 무한 스크롤처럼 보이도록 최대 개수를 반환합니다.
    override fun getItemCount(): Int = if (items.size <= 1) items.size else Integer.MAX_VALUE
}
