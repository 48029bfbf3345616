/*
 * One-shot layout listener that waits for a section view's next layout and then posts a
 * ScrollToTargetTask for that holder and model.
 */
package trend.ranking

import android.view.View

class ScrollAfterLayoutListener(
    val holder: TrendSectionViewHolder,
    val item: TrendSectionModel,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first keeps later layouts from posting the scroll again.
        view.removeOnLayoutChangeListener(this)
        holder.itemView.post(ScrollToTargetTask(holder, item))
    }
}
