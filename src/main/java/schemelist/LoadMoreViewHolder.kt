package schemelist

import android.view.View
import app.binding2.InfoItemBinding
import app.home.realtime.BaseViewHolder
import fu.InfoData

/** The load-more row (layout_load_more, an InfoItemBinding): the retry button shows while the item's checked flag is up. */
class LoadMoreViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, data: Any?) {
        (binding as InfoItemBinding?)?.run {
            setInfo(data as InfoData)
            executePendingBindings()
        }
    }
}
