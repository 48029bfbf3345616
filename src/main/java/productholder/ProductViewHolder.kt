package productholder

/**
 * A product row's view holder that wants to know when it is on screen: the list calls [onProductAppearAction] for
 * each such holder in the visible range after a scroll.
 */
interface ProductViewHolder {
    fun onProductAppearAction()
}
