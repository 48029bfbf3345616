package story

import app.result5.UiEvent

/** Clicks on an artist story. */
sealed class StoryEvent : UiEvent() {
    /** A link of the story was clicked; [uri] is its scheme. */
    class OpenScheme(val uri: String?) : StoryEvent()

    /** The comments of the story [targetUuid] were clicked. */
    class OpenComments(val targetUuid: String) : StoryEvent()

    /** The story card [id] titled [title] was tapped. */
    class Click(val id: String, val title: String?) : StoryEvent()
}
