package util

import androidx.recyclerview.widget.RecyclerView

/** Jumps the list to its first item without animation. */
fun RecyclerView.scrollToFirstItem() = scrollToPosition(0)
