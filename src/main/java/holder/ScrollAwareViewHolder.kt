package holder

/** A list row that reacts when the list holding it scrolls (e.g. to start or stop auto-scroll). */
interface ScrollAwareViewHolder {
    fun onParentScrolled()
}
