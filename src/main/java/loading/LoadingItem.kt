package loading

/**
 * The item at the end of a list while its next page loads. [listener] is the view model of the
 * list when the item's view reports to it; lists that only show the spinner pass none.
 */
class LoadingItem(val listener: Any? = null)
