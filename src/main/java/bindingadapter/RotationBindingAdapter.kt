package bindingadapter

import android.animation.ObjectAnimator
import android.view.View

/**
 * Turns an expand/collapse chevron from [from] to [to] degrees (ToggleItemBinding, OrderCancelBinding2:
 * 0 -> 180 on expanding, 180 -> 0 on collapsing). A chevron already at [to] is left as it is, so a
 * rebind without a state change does not replay the turn.
 */
fun rotateChevronImage(view: View, from: Float, to: Float) {
    if (view.rotation == to) return
    ObjectAnimator.ofFloat(view, View.ROTATION, from, to).start()
}
