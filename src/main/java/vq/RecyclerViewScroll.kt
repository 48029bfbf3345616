package vq

import androidx.recyclerview.widget.RecyclerView

/** Moves the list back to its first item (a reselected tab shows its list from the top). */
fun RecyclerView.scrollToTop() {
    stopScroll()
    scrollToPosition(0)
}
