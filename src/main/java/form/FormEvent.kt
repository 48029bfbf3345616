package form

/** Events of the product detail's comment input form (EditImageBinding), posted on the detail view model's events. */
sealed class FormEvent {
    /** The comment input was sent while not yet enabled; text is the trimmed comment ("" when none). */
    class CommentCountEvent(val text: String) : FormEvent()
}
