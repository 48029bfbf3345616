package sheetevent

/** Events that close the bottom sheets of the product detail (back pressed while one is open). */
sealed class SheetEvent {

    object HideOptionSheet : SheetEvent()

    object HideCommentSheet : SheetEvent()
}
