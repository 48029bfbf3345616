/*
 * Binds an ImageTripleTextItem to its data-binding layout and flushes pending bindings at once;
 * nothing happens when the holder has no binding.
 */
package ui.holder

import android.view.View

import app.binding2.ImageTripleTextBinding

import app.home.realtime.BaseViewHolder

class BindableHolder(view: View) : BaseViewHolder(view) {
    override fun bind(viewType: Int, item: Any) {
        (item as ImageTripleTextItem).let { imageTripleTextItem ->
            (binding as ImageTripleTextBinding?)?.apply {
                this.item = imageTripleTextItem
                executePendingBindings()
            }
        }
    }
}
