package pointevent

/**
 * Row events of the point history list (PointActivity): sent through the view model's one-shot
 * events and applied to the list adapter directly, between two whole-page updates.
 */
sealed class PointListEvent {
    /** Appends [item] (the loading row while the next page loads) to the end of the list. */
    class AddItem(val item: Any) : PointListEvent()
}
