package bookmark

import app.result5.UiEvent
import mapper.ClassModel

/** Bookmark taps of the online class cards. */
sealed class BookmarkEvents : UiEvent() {
    /** The bookmark of [lecture] was tapped; its current mark tells whether to add or remove it. */
    class LectureBookmarkEvent(val lecture: ClassModel) : BookmarkEvents()
}
