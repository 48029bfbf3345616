package scroll

/** A section item of a scrolling list that wants to hear about every scroll of that list. */
interface ScrollObserver {
    fun onScrolled()
}
