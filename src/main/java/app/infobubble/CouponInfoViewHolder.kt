/*
 * Binds a FilterTypedItem into a list row and makes its container open an info bubble. The Balloon
 * sits in a per-holder lazy delegate, so InfoClickListener builds it on the first click and reuses
 * it afterwards.
 */
package app.infobubble

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.binding2.SelectableItemBinding5
import app.category.shortcut.BaseViewHolder
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.createBalloon
import quickfilter.FilterTypedItem

class CouponInfoViewHolder(view: View) : BaseViewHolder(view) {

    // Info bubble, created on first use
    val balloon = lazy {
        createBalloon(view.context) {
            setArrowOrientation(ArrowOrientation.BOTTOM)
            setBalloonAnimation(BalloonAnimation.ELASTIC)
            // The lifecycle owner is looked up when the lazy block first runs, not when the holder
            // is constructed.
            setLifecycleOwner(view.findViewTreeLifecycleOwner())
        }
    }

    override fun bind(position: Int, item: Any?) {
        val filterItem = item as FilterTypedItem?
        (binding as SelectableItemBinding5?)?.run {
            setItem(filterItem)
            // Each bind sets a fresh listener, replacing the old one, so clicks use the current
            // binding.
            container.setOnClickListener(InfoClickListener(this@CouponInfoViewHolder, this))
            executePendingBindings()
        }
    }

}
