/*
 * A LinearLayoutCompat that inflates the filter drawer layout into itself and shows a
 * FilterState's items in a RecyclerView through its own FilterAdapter. setViewModel binds the
 * state and replaces the adapter's items. smoothScrollTo reuses one scroller to bring a position
 * to the start of the list.
 */
package kr.jalveren.iduscommon.v2.ui.online.filter.component

import app.ui.filter.FilterAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import databinding.LayoutOnlineFilterDrawerBinding
import filter.FilterState
import kr.zalnobex.me.idus.R

class FilterDrawerLayout : LinearLayoutCompat {

    /**
     * There is no Context-only constructor, so creating the view from code needs an AttributeSet
     * argument, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    val adapter = FilterAdapter()

    /**
     * The view is attached to this layout as it is inflated. The adapter field is declared first,
     * so it already exists when apply assigns it.
     */
    val binding = DataBindingUtil.inflate<LayoutOnlineFilterDrawerBinding>(
        LayoutInflater.from(context),
        R.layout.layout_online_filter_drawer,
        this,
        true
    ).apply {
        simplePagerRecyclerView.adapter = adapter
    }

    /**
     * A single scroller is shared, and its target position is overwritten on each call.
     */
    val scroller = PositionSmoothScroller(context)

    fun smoothScrollTo(position: Int?) {
        // Null or negative positions, such as -1, are ignored.
        if (position != null && position >= 0) {
            scroller.targetPosition = position
            binding.simplePagerRecyclerView.layoutManager?.startSmoothScroll(scroller)
        }
    }

    fun setViewModel(viewModel: FilterState?) {
        // A null state leaves the current binding and items unchanged.
        if (viewModel != null) {
            binding.setViewModel(viewModel)
            with(adapter) {
                clearItems()
                addItems(viewModel.items)
            }
        }
    }

    // Scrolls so that the target item ends up aligned at the start
    class PositionSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Only the vertical preference is overridden, so horizontal scrolling keeps the default
         * snap.
         */
        override fun getVerticalSnapPreference(): Int {
            return LinearSmoothScroller.SNAP_TO_START
        }
    }
}
