package trigger

/**
 * What starts a load of the order list (app.anniversary2.OrderViewModel.load): Source and Search fetch the first page
 * and replace the rows; after a page has arrived the view model moves to More, so the next load (the scroll listener's)
 * fetches the following page and appends it.
 */
sealed class OrderListTrigger {
    /** The screen's own (re)load: on start and after a child screen changed an order. */
    object Source : OrderListTrigger()

    /** A keyword/year search. */
    object Search : OrderListTrigger()

    /** The next page of the current list. */
    object More : OrderListTrigger()
}
