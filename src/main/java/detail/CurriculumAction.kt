package detail

import action.ClickAction

/** Clicks of the curriculum part of the online class detail. */
sealed class CurriculumAction : ClickAction {
    /** A lecture with a free video: the screen plays [videoId] (none: nothing happens) and logs [title]. */
    data class PlayVideo(val videoId: Int?, val title: String?) : CurriculumAction()
}
