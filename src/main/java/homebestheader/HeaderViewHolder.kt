package homebestheader

import android.view.View
import android.widget.TextView
import app.home.realtime.BaseViewHolder

/**
 * The category header row of the home best list (HEADER, item_home_best_header): its layout is one text, the
 * category's name.
 */
class HeaderViewHolder(view: View) : BaseViewHolder(view) {

    override fun bind(position: Int, item: Any?) {
        (itemView as TextView).text = (item as HeaderItem?)?.name
    }
}
