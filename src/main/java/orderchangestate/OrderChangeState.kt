package orderchangestate

/**
 * Outcome of saving an order change, sent by the order change view model to its screen.
 */
sealed class OrderChangeState {
    /** The change was saved. */
    object Saved : OrderChangeState()

    /** Saving the change failed. */
    object Failed : OrderChangeState()
}
