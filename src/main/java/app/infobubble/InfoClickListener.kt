package app.infobubble

import android.view.View
import app.binding2.SelectableItemBinding

class InfoClickListener(
    val viewHolder: CouponInfoViewHolder,
    val binding: SelectableItemBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(binding) {
            // Anchors the bubble on the information icon; the lazy balloon is built on the first
            // click.
            viewHolder.balloon.value.l(ivInformation)
        }
    }
}
