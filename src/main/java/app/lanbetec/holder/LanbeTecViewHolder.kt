package app.lanbetec.holder

import android.view.View
import app.binding2.ReviewItemBaseBinding
import app.home.realtime.BaseViewHolder
import kr.zalnobex.me.idus.presentation.artist.reivew.item.ReviewViewModel

/**
 * A review row of the artist review list (layout_artist_review_item_v2). LanbeTecAdapter reads its
 * binding as ReviewItemBaseBinding; binding an item applies the pending bindings (BaseViewHolder).
 */
class LanbeTecViewHolder(view: View) : BaseViewHolder(view) {

    /** The row shows its review ([ReviewViewModel]) through the binding. */
    override fun onBind(position: Int, item: Any?) {
        (binding as ReviewItemBaseBinding?)?.setViewModel(item as ReviewViewModel)
        super.onBind(position, item)
    }
}
