package headerevent

/** Actions of the toolbar-and-list screen (ImageListToolbarBinding's header model). */
sealed class HeaderEvent {
    /** The retry of the failed load was tapped. */
    object Retry : HeaderEvent()
}
