package listener

/**
 * Click callback of the class lists' items (an item, a coupon of the drop-down, an order, a
 * favourite): [data] is the clicked item. A click that no one handles is ignored, as with
 * GestureDetector.SimpleOnGestureListener.
 */
interface ItemClickListener {

    fun onItemClick(data: Any) = Unit
}
