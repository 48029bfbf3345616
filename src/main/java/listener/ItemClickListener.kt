package listener

/**
 * Click callbacks of the class lists' items (an item, a coupon of the drop-down, an order, a
 * favourite). A screen overrides the callbacks of the items it shows: the specific ones reach
 * [onItemClick] unless overridden, and a click that no one handles is ignored, as with
 * GestureDetector.SimpleOnGestureListener.
 */
interface ItemClickListener {

    fun onItemClick(data: Any) = Unit

    fun onClick(data: Any) = onItemClick(data)

    fun onCouponSelected(data: Any) = onItemClick(data)

    fun openOrderDetail(data: Any) = onItemClick(data)

    fun openDetail(data: Any) = onItemClick(data)
}
