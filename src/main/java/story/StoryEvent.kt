package story

import logevent.LogEvent
import app.result5.UiEvent

/** Clicks on an artist story. */
sealed class StoryEvent : UiEvent() {
    /** A link of the story was clicked; [uri] is its scheme. */
    class OpenScheme(val uri: String?) : StoryEvent()

    /** The comments of the story [targetUuid] were clicked. */
    class OpenComments(val targetUuid: String) : StoryEvent()

    /** The story card [id] titled [title] was tapped. */
    class Click(val id: String, val title: String?) : StoryEvent()

    /** Comment clicks of an artist story (logged by the v2 story log service). */
    sealed class Comment : StoryEvent(), LogEvent {
        /** The comment button of the story [storyUuid] was tapped. */
        class CommentClick(val storyUuid: String) : Comment()

        /** "All comments" of the story [storyUuid] by [artistUuid] was tapped. */
        class AllComments(val artistUuid: String, val storyUuid: String) : Comment()
    }

    /** The product tag button of the story [storyUuid] by [artistUuid] was tapped (logged). */
    class PdpTag(val artistUuid: String, val storyUuid: String) : StoryEvent(), LogEvent
}
