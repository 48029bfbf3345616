package comment

import app.event3.EntityEventListener

/** The comment input bar (app.binding2.CommentInputBinding): a tap submits through [eventNotifier]. */
class CommentInputModel(
    @JvmField val eventNotifier: EntityEventListener
)
