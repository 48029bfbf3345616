package app.infobubble

import android.view.View
import app.binding2.SelectableItemBinding5

class InfoClickListener(
    val viewHolder: CouponInfoViewHolder,
    val binding: SelectableItemBinding5
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(binding) {
            // Anchors the bubble above the information icon; the lazy balloon is built on the first
            // click.
            viewHolder.balloon.value.showAlignTop(thumbView)
        }
    }
}
