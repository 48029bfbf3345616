/*
 * Spaces the real-time discovery rows by view type: subtitles get 16 dp above and below, the
 * load-more row 12 dp above, and every other row 12 dp on each side and 28 dp below.
 */
package realtime.discovery.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.magazine.dpToPx
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.item.RealTimeDiscoveryViewType

class RealTimeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, recyclerView: RecyclerView, state: RecyclerView.State) {
        val position = recyclerView.getChildAdapterPosition(view)

        // Views being removed or not yet bound have no adapter position and keep zero offsets.
        if (position == RecyclerView.NO_POSITION) return

        // A missing adapter yields null, which falls through to the else branch.
        val viewType = recyclerView.adapter?.getItemViewType(position)

        when (viewType) {
            RealTimeDiscoveryViewType.SUBTITLE.ordinal -> {
                outRect.top = view.context.dpToPx(16f)
                outRect.bottom = view.context.dpToPx(16f)
            }
            RealTimeDiscoveryViewType.LOAD_MORE.ordinal -> {
                outRect.top = view.context.dpToPx(12f)
            }
            else -> {
                outRect.left = view.context.dpToPx(12f)
                outRect.right = view.context.dpToPx(12f)
                outRect.bottom = view.context.dpToPx(28f)
            }
        }
    }
}
