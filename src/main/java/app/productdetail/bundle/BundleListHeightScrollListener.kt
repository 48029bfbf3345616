package app.productdetail.bundle

import androidx.recyclerview.widget.RecyclerView

class BundleListHeightScrollListener(
    private val holder: BundleDiscountListViewHolder
) : RecyclerView.OnScrollListener() {

    // Keeps the list at least as tall as the tallest height measured so far
    override fun onScrollStateChanged(view: RecyclerView, newState: Int) {
        // Zero heights are ignored, so an unmeasured list never resets the minimum.
        val height = view.measuredHeight
        // The minimum only grows, so the list never shrinks as shorter pages scroll in.
        if (height > 0 && holder.minHeight < height) {
            holder.minHeight = height
            view.minimumHeight = height
        }
    }

}
