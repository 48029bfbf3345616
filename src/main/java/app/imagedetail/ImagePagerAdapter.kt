/*
 * Feeds image pages to a pager and makes two or more images look endless: the reported count is
 * Int.MAX_VALUE, and each raw position is folded back into the list before a PhotoViewHolder binds
 * it.
 */
package app.imagedetail

import android.view.View
import androidx.databinding.ViewDataBinding
import app.photo.ImageItem
import app.photo.PhotoViewHolder
import app.ui.list2.BindingViewHolder
import app.ui.list2.SimpleListAdapter

class ImagePagerAdapter(itemId: Int) : SimpleListAdapter<ImageItem>(itemId) {

    // More than one image pages endlessly; positions wrap around in onBindViewHolder
    override fun getItemCount(): Int {
        return items.run {
            if (size <= 1) size else Int.MAX_VALUE
        }
    }

    override fun createViewHolder(view: View): BindingViewHolder<ImageItem, ViewDataBinding> {
        return PhotoViewHolder(view) as BindingViewHolder<ImageItem, ViewDataBinding>
    }

    override fun onBindViewHolder(
        viewHolder: BindingViewHolder<ImageItem, ViewDataBinding>,
        position: Int
    ) {
        items.let {
            // With 3 images, position 7 binds index 1; an empty list reports a count of 0, so no
            // bind reaches this modulo.
            val bindingAdapterPosition = position % it.size
            it.getOrNull(bindingAdapterPosition)?.run {
                viewHolder.bind(bindingAdapterPosition, this)
            }
        }
    }
}
