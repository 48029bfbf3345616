package spinner

/**
 * The entries of a spinner's ArrayAdapter (the order list's year filter): a mutable copy of [items], since the adapter
 * edits the list it is given (add/remove/clear) and must not change the caller's list.
 */
class SpinnerItemList(items: List<String>) : ArrayList<String>(items)
