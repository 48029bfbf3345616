package evlavik

/**
 * The rows of the gift card checkout's lists, sent by CheckoutViewModel after each load: the
 * message cards (cardselect.MessageCardItem), the amount options (app.product.option3.LayoutStyle)
 * and the notice rows (label.LabelViewModel).
 */
class CheckoutLists(
    val cards: List<Any>,
    val prices: List<Any>,
    val notices: List<Any>
)
