/*
 * Binds a ShortCutCategoryItem into the holder's TitleBinding6 and flushes pending bindings so the
 * row shows the item at once.
 */
package app.category.shortcut

import android.view.View
import app.home.realtime.BaseViewHolder
import app.binding2.TitleBinding6

class ShortCutCategoryViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(position: Int, item: Any?) {
        (item as ShortCutCategoryItem).run {
            binding?.apply {
                // If the holder has no binding nothing is bound; a binding of another type throws
                // here.
                this as TitleBinding6
                setTitleState(item)
                executePendingBindings()
            }
        }
    }
}
