package ordercancelaction

/** Events the order cancel request form (app.binding2.OrderCancelBinding2) sends to its view model's event stream. */
sealed class ContentEvent {
    /** The product list header was tapped: the list's expanded flag was flipped just before. */
    object ToggleClicked : ContentEvent()
}
