package like

import app.result5.UiEvent
import mapper.ClassModel

/** Like taps of the online class cards. */
sealed class LikeEvents : UiEvent() {
    /** The heart of [lecture] was tapped; its current mark tells whether to add or remove the like. */
    class LectureLikeEvent(val lecture: ClassModel) : LikeEvents()
}
