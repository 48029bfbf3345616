package contract

/**
 * What the order list view model posts (postAction) to its screen's adapter: [Reset] drops the
 * rows before a fresh fetch, [Items] shows the rows built so far.
 */
sealed class OrderListUpdate {
    object Reset : OrderListUpdate()

    class Items(val items: List<Any>) : OrderListUpdate()
}
